/*
 * Request body for APIService.sendNotification, bundling the visible notification, the DataNew
 * payload and registration_ids, the list of recipient registration tokens.
 */
package com.allelor.sprouter.view.chat.notifications;

import java.util.ArrayList;

public class SenderNew {
    public NotificationNew notification;
    public DataNew data;
    public ArrayList registration_ids;

    public SenderNew(NotificationNew notification, DataNew data, ArrayList registration_ids) {
        this.notification = notification;
        this.data = data;
        this.registration_ids = registration_ids;
    }
}
