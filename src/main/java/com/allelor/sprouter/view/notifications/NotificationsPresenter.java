/*
 * Loads the last ten days of notifications, shows only the follow-related ones, and handles
 * accept, reject and remove actions on single rows. Each request goes to a service, and its result
 * comes back as a sticky EventBus event. The matching @Subscribe method removes that sticky event
 * type, hides progress and updates the view. clickedItemPosition holds the row of the most recent
 * action, and each result is applied to whichever row was stored last. The unfiltered list is
 * saved and restored by Icepick so start can redraw it at once.
 */
package com.allelor.sprouter.view.notifications;

import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.Notification;
import com.allelor.sprouter.data.model.event.FollowAcceptEvent;
import com.allelor.sprouter.data.model.event.FollowRejectEvent;
import com.allelor.sprouter.data.model.event.GetNotificationsEvent;
import com.allelor.sprouter.data.model.event.RemoveNotificationEvent;
import com.allelor.sprouter.data.model.response.AcceptFollowRequest;
import com.allelor.sprouter.data.model.response.RejectFollowRequest;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.NotificationService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.utils.ParcelerBundler;
import com.allelor.sprouter.view.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.threeten.bp.LocalDate;

@Singleton
public class NotificationsPresenter extends BasePresenter {

    private final INotificationsView view;
    private final NotificationService service;
    private final FollowService connectionService;
    private final UserService userService;

    /**
     * Read by onAcceptFollowEvent for the user id passed to createFirebaseChannel.
     */
    private AcceptFollowRequest mAcceptFollowRequest;

    @State(ParcelerBundler.class)
    List<Notification> notifications;

    /**
     * -1 until an accept, reject or remove action stores the clicked row.
     */
    int clickedItemPosition = -1;

    @Inject
    NotificationsPresenter(INotificationsView view, NotificationService service, FollowService connectionService, UserService userService) {
        this.view = view;
        this.service = service;
        this.connectionService = connectionService;
        this.userService = userService;
    }

    void start() {
        // A restored list is drawn at once, but the request is always sent, so fresh data replaces
        // it when its event arrives.
        if (notifications != null) {
            view.setDataItems(createItemList(notifications));
        }
        // The range runs from ten days before today to today, both as ISO yyyy-MM-dd strings from
        // LocalDate.toString.
        service.getNotifications(LocalDate.now().minusDays(10).toString(), LocalDate.now().toString());
    }

    @Subscribe(sticky = true)
    public void onNotificationsEvent(GetNotificationsEvent event) {
        // Removing the sticky copy stops a later registration from receiving the same result
        // again.
        EventBus.getDefault().removeStickyEvent(event.getClass());

        view.hideProgress();

        // Only a non-error event replaces the stored list. On an error, the previous list and view
        // stay as they were.
        if (!isError(event, view, true)) {
            notifications = event.notifications;
            view.setDataItems(createItemList(event.notifications));
        }
    }

    public void onItemClick(Notification item) {
        view.sendAnalytics("notifications", "view_connection");
        view.startProfileActivity(item.getUser());
    }

    public void onAcceptFollowRequest(AcceptFollowRequest body, int clickedItemPosition) {
        this.clickedItemPosition = clickedItemPosition;
        view.showProgress();
        mAcceptFollowRequest = new AcceptFollowRequest(body.getFollower_id(), body.getUser_id());
        mAcceptFollowRequest = body;

        service.acceptFollowRequest(body);
    }

    @Subscribe(sticky = true)
    public void onAcceptFollowEvent(FollowAcceptEvent event) {
        FollowUser followUser = event.getFollowUser();

        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            // Passes the followed user, the stored row and true, so the adapter updates that row
            // as accepted.
            view.updateNotifications(followUser, clickedItemPosition, true);
            view.sendAnalytics("notification", "add_or_remove_connection");

            // create firebase chat connection
            createFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), mAcceptFollowRequest.getUser_id());

            userService.getMe(true);

        } else {
            view.error(event.getErrorMsg());
        }
    }

    /**
     * Records the row before the request, so onRejectFollowEvent knows which item to update.
     */
    public void onRejectFollowRequest(RejectFollowRequest body, int clickedItemPosition) {
        this.clickedItemPosition = clickedItemPosition;
        view.showProgress();

        service.rejectFollowRequest(body);
    }

    @Subscribe(sticky = true)
    public void onRejectFollowEvent(FollowRejectEvent event) {
        event.getFollowUser();

        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            // Passes no user and false, so the adapter updates the stored row as rejected.
            view.updateNotifications(null, clickedItemPosition, false);
            view.sendAnalytics("notification", "add_or_remove_connection");

            userService.getMe(true);

        } else {
            view.error(event.getErrorMsg());
        }
    }

    /**
     * Keeps only the types follow_request, follow and follow_accept, in their original order. For
     * example, [follow, like, follow_accept] becomes [follow, follow_accept]. An empty input gives
     * an empty list, which setDataItems shows as the empty state.
     */
    private List<Notification> createItemList(List<Notification> notificationList) {

        List<Notification> items = new ArrayList<>();

        for (Notification item : notificationList) {
            if ("follow_request".equals(item.getType()) ||
                    "follow".equals(item.getType()) ||
                    "follow_accept".equals(item.getType())) {
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Unlike start, this redraws nothing from the stored list. It only shows progress and sends
     * the same ten-day request again.
     */
    void retry() {
        view.showProgress();
        service.getNotifications(LocalDate.now().minusDays(10).toString(), LocalDate.now().toString());
    }

    public void removeNotification(Notification mNotification, int clickedItemPosition) {
        view.showProgress();
        service.removeNotification(mNotification.getId());
        // The position is stored after the request is sent. The handler reads it only when the
        // event arrives.
        this.clickedItemPosition = clickedItemPosition;
    }

    @Subscribe(sticky = true)
    public void onRemoveNotificationEvent(RemoveNotificationEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.sendAnalytics("notification", "add_connection");
            // The server message is passed along, but the fragment uses only the position to drop
            // the row.
            view.removeNotifications(event.getMessage(), clickedItemPosition);
        } else {
            view.error(event.getErrorMsg());
        }
    }
}
