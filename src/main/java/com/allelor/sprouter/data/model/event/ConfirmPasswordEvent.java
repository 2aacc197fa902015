/*
 * Reports a password-confirmation result with a caller-supplied success flag and optional message;
 * the no-argument constructor relies on ErrorEvent's default constructor.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;

public class ConfirmPasswordEvent extends ErrorEvent {
    public ConfirmPasswordEvent(boolean success, String message) {
        super(success, message);
    }

    public ConfirmPasswordEvent(boolean success) {
        super(success);
    }

    public ConfirmPasswordEvent() {
    }
}
