/*
 * Reports phone verification, optionally with a PhoneVerifyResponse on success; failures carry a
 * message or a ValidationError.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.module_commons.utils.validation.ValidationError;
import com.allelor.sprouter.data.model.response.PhoneVerifyResponse;

public class PhoneVerifyEvent extends ErrorEvent {

    /**
     * Package-private and set only by the response constructor.
     */
    PhoneVerifyResponse response;

    /**
     * Success without a response object, so getResponse then returns null, the same as after a
     * failure.
     */
    public PhoneVerifyEvent() {
        super(true);
    }

    public PhoneVerifyEvent(PhoneVerifyResponse response) {
        super(true);

        this.response = response;
    }

    public PhoneVerifyEvent(String errorMessage) {
        super(false, errorMessage);
    }

    public PhoneVerifyEvent(ValidationError error) {
        super(false, error);
    }

    public PhoneVerifyResponse getResponse() {
        return response;
    }
}
