/*
 * Reports the outcome of a forgot-password request with no payload; a failure arrives as message
 * text or a ValidationError, both passed to ErrorEvent with false.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.module_commons.utils.validation.ValidationError;

/**
 * Successful Forgot Password
 */
public class ForgotPasswordEvent extends ErrorEvent {

    public ForgotPasswordEvent() {
        super(true);
    }

    /**
     * Failed Forgot Password
     */
    public ForgotPasswordEvent(String errorMessage) {
        super(false, errorMessage);
    }

    public ForgotPasswordEvent(ValidationError error) {
        super(false, error);
    }

}
