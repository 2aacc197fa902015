/*
 * Carries the outcome of session authentication as an ErrorEvent: success takes no arguments and
 * passes only true, while failure passes false with either a message string or a ValidationError.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.module_commons.utils.validation.ValidationError;

/**
 * Successful Session Authentication
 */
public class AuthEvent extends ErrorEvent {

    public AuthEvent() {
        super(true);
    }

    /**
     * Failed Authentication
     */
    public AuthEvent(String errorMessage) {
        super(false, errorMessage);
    }

    public AuthEvent(ValidationError error) {
        super(false, error);
    }

}
