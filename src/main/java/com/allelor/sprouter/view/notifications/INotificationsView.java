package com.allelor.sprouter.view.notifications;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.Notification;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.response.RemoveNotificationResponse;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

/**
 * View for the notifications list, driven by NotificationsPresenter.
 */
public interface INotificationsView extends IBaseView {

    /**
     * Show the notifications
     *
     * @param items the follow, follow request and follow accept notifications, newest first
     */
    void setDataItems(List<Notification> items);

    /**
     * show empty view, if there is no notification
     */
    void showEmpty();

    void success(String message);

    /**
     * Send analytics to the analytics manager
     *
     * @param category analytics category, e.g. "notifications"
     * @param action   analytics action, e.g. "view_connection"
     */
    void sendAnalytics(String category, String action);

    /**
     * delegated method to open the profile of the user a notification is about
     *
     * @param user {@link User}
     */
    void startProfileActivity(User user);

    /**
     * Show an error that needs no action, e.g. a failed accept, reject or delete
     */
    void error(String message);

    /**
     * A follow request was answered
     *
     * @param followUser          the requester as the server now sees them; null after a rejection
     * @param clickedItemPosition position of the notification in the list
     * @param isAccepted          true when the request was accepted, false when it was rejected
     */
    void updateNotifications(FollowUser followUser, int clickedItemPosition, boolean isAccepted);

    /**
     * A notification was deleted on the server
     *
     * @param response            the server's reply
     * @param clickedItemPosition position of the notification in the list
     */
    void removeNotifications(RemoveNotificationResponse response, int clickedItemPosition);
}
