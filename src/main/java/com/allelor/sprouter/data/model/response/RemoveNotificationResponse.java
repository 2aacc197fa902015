package com.allelor.sprouter.data.model.response;

/**
 * The item of DELETE api/v2/clearnotification/{id}: the server's message about the cleared
 * notification.
 */
public class RemoveNotificationResponse {

    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
