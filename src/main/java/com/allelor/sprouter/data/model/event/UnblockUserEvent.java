/*
 * Reports the outcome of unblocking a user; unlike the other events here, the caller passes the
 * flag itself.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;

public class UnblockUserEvent extends ErrorEvent {


    /**
     * Relies on ErrorEvent's no-argument constructor for its starting state.
     */
    public UnblockUserEvent() {

    }

    public UnblockUserEvent(boolean hasPassed) {
        super(hasPassed);
    }

    public UnblockUserEvent(boolean hasPassed, String errorMsg) {
        super(hasPassed, errorMsg);
    }

}
