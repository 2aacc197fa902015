/*
 * Wraps a RemoveNotificationResponse on success, or an error message on failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.response.RemoveNotificationResponse;

public class RemoveNotificationEvent extends ErrorEvent {

    /**
     * Holds the success response object, not an error text; the failure constructor leaves it
     * null.
     */
    private RemoveNotificationResponse message;

    public RemoveNotificationEvent(RemoveNotificationResponse message) {
        super(true);
        this.message = message;
    }

    public RemoveNotificationEvent(String errorMessage) {
        super(false, errorMessage);
    }

    /**
     * Returns the RemoveNotificationResponse, or null when the event was built from an error
     * message.
     */
    public RemoveNotificationResponse getMessage() {
        return message;
    }
}
