/*
 * Holds the new-notification count from a response's meta block; it stays null when unset.
 */
package com.allelor.sprouter.data.model.response;

public class Meta {

    private Integer newNotificationCount;

    public Integer getNewNotificationCount() {
        return newNotificationCount;
    }

}
