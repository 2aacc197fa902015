/*
 * Carries the StatusUpdateResponse returned after customizing a post, or an error message; success
 * passes true to ErrorEvent and failure passes false.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.StatusUpdateResponse;

public class CustomizePostEvent extends ErrorEvent {

    public StatusUpdateResponse statusUpdateResponse;

    public CustomizePostEvent(StatusUpdateResponse statusUpdateResponse) {
        super(true);
        this.statusUpdateResponse = statusUpdateResponse;
    }

    public CustomizePostEvent(String errorMessage) {
        super(false, errorMessage);
    }

    /**
     * Same value as the public field; it is null whenever the event was built by the String
     * constructor.
     */
    public StatusUpdateResponse getStatusUpdateResponse() {
        return statusUpdateResponse;
    }

}
