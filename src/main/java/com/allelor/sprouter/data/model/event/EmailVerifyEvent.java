/*
 * Signals email verification with no payload; failures carry a message or a ValidationError.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.module_commons.utils.validation.ValidationError;

public class EmailVerifyEvent extends ErrorEvent {

    public EmailVerifyEvent() {
        super(true);
    }

    /**
     * Unlike the other constructors, this lets the caller pick the success flag, so a message can
     * accompany a successful result too.
     */
    public EmailVerifyEvent(boolean success, String errorMessage) {
        super(success, errorMessage);
    }

    public EmailVerifyEvent(ValidationError error) {
        super(false, error);
    }
}
