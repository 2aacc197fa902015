/*
 * Signals a password-change result with no payload: the success form passes only true, and the
 * failure form passes false with the error text.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;

/**
 * Successful Change Password
 */
public class ChangePasswordEvent extends ErrorEvent {

    public ChangePasswordEvent() {
        super(true);
    }

    /**
     * Failed Change Password
     */
    public ChangePasswordEvent(String errorMessage) {
        super(false, errorMessage);
    }
}
