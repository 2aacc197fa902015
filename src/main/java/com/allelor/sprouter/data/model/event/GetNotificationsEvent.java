/*
 * Delivers a list of Notification items on success, or an error message on failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.Notification;

import java.util.List;

public class GetNotificationsEvent extends ErrorEvent {

    /**
     * Has no getter; read the public field, which is null after the error constructor.
     */
    public List<Notification> notifications;

    public GetNotificationsEvent(List<Notification> notifications) {
        super(true);
        this.notifications = notifications;
    }

    public GetNotificationsEvent(String errorMessage) {
        super(false, errorMessage);
    }
}
