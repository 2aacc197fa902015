/*
 * Reports the sign-up outcome with no payload; a failure carries either message text or a
 * ValidationError, each passed to ErrorEvent with false.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.module_commons.utils.validation.ValidationError;

/**
 * Successful Sign Up
 */
public class RegisterEvent extends ErrorEvent {

    public RegisterEvent() {
        super(true);
    }

    /**
     * Failed Sign Up
     */
    public RegisterEvent(String errorMessage) {
        super(false, errorMessage);
    }

    public RegisterEvent(ValidationError error) {
        super(false, error);
    }

}
