/*
 * Carries the StatusUpdateResponse returned after posting a status, or an error message when
 * posting fails.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.StatusUpdateResponse;

public class PostStatusEvent extends ErrorEvent {

    public StatusUpdateResponse statusUpdateResponse;

    public PostStatusEvent(StatusUpdateResponse statusUpdateResponse) {
        super(true);
        this.statusUpdateResponse = statusUpdateResponse;
    }

    public PostStatusEvent(String errorMessage) {
        super(false, errorMessage);
    }

    /**
     * Same value as the public field; null for any event built from an error message, because only
     * the success constructor assigns it.
     */
    public StatusUpdateResponse getStatusUpdateResponse() {
        return statusUpdateResponse;
    }

}
