/*
 * Reports a social media sign-up: a SocialMediaSignUpResponse when it passes, or an error message
 * when it fails.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.response.SocialMediaSignUpResponse;

public class SocialMediaSignUpEvent extends ErrorEvent {

    private SocialMediaSignUpResponse response;
    /**
     * Holds a copy of the failure message; only the String constructor sets it, alongside the same
     * message it passes to ErrorEvent.
     */
    private  String errMsg;

    public SocialMediaSignUpEvent(SocialMediaSignUpResponse response) {
        super(true);
        this.response=response;

    }

    public SocialMediaSignUpEvent(String errorMsg) {
        super(false, errorMsg);
        this.errMsg=errorMsg;

    }
    public SocialMediaSignUpResponse getResponse(){
        return response;
    }
}
