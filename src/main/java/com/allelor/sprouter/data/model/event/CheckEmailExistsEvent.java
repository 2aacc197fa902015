/*
 * Wraps a CheckEmailResponse on success, or an error message on failure, so subscribers read the
 * result through getResponse.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.response.CheckEmailResponse;

public class CheckEmailExistsEvent extends ErrorEvent {

    private CheckEmailResponse response;
    private String errMsg;

    public CheckEmailExistsEvent(CheckEmailResponse response) {
        super(true);
        this.response = response;
    }

    public CheckEmailExistsEvent(String errType, String errMsg) {
        super(false, errMsg);
        // The message is kept here as well as being handed to ErrorEvent.
        this.errMsg = errMsg;
    }

    /**
     * Returns null for events built by the failure constructor, because only the success
     * constructor assigns response.
     */
    public CheckEmailResponse getResponse() {
        return response;
    }
}
