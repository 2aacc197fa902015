/*
 * Drives a followers list screen by asking FollowService, UserService and NotificationService for
 * followers, searches, and follow, unfollow, accept and reject actions. It handles their replies
 * as sticky EventBus events and pushes the results to IFollowersView. Each row-action method
 * records clickedItemPosition and isVisible before its request, and the matching handler reads
 * them, so only one row action should be pending at a time; a second call before the reply
 * overwrites the position. Handlers remove their sticky event and hide the progress indicator,
 * then update the view on success or show the error message.
 */
package com.allelor.sprouter.view.followList.followers;

import android.content.Context;

import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.FollowAcceptEvent;
import com.allelor.sprouter.data.model.event.FollowRejectEvent;
import com.allelor.sprouter.data.model.event.FollowRequestEvent;
import com.allelor.sprouter.data.model.event.GetFollowersEvent;
import com.allelor.sprouter.data.model.event.GetUserByIDEvent;
import com.allelor.sprouter.data.model.event.SearchFollowersEvent;
import com.allelor.sprouter.data.model.event.UnfollowUserEvent;
import com.allelor.sprouter.data.model.response.AcceptFollowRequest;
import com.allelor.sprouter.data.model.response.RejectFollowRequest;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.NotificationService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class FollowersPresenter extends BasePresenter {

    private final NotificationService notificationService;
    /**
     * Saved and restored in a Bundle by FollowersPresenter$$Icepick, which assigns it directly and
     * so needs it to be non-private.
     */
    User user;
    int offset;
    /**
     * Holds the user whose followers were last requested; onFollowersEvent ignores replies for any
     * other id.
     */
    String userId;
    Context context;
    /**
     * Set by onItemClick so that only a GetUserByIDEvent that follows a row click opens a profile.
     */
    private boolean isItemClicked = false;
    private final FollowService followService;
    private IFollowersView view;
    private List<FollowUser> followUsers;
    private UserService userService;
    private int clickedItemPosition;
    /**
     * Is true while a row action started with isVisible true is waiting for its reply; handlers
     * update the list only in that case and then reset it to false.
     */
    private boolean isVisible = false;
    private AcceptFollowRequest mAcceptFollowRequest;

    @Inject
    FollowersPresenter(IFollowersView view, FollowService followService, UserService userService,
                       NotificationService notificationService) {
        this.view = view;
        this.followService = followService;
        this.userService = userService;
        this.notificationService = notificationService;
    }

    /**
     * Records the offset and user id before the request so that the reply handler can match it;
     * isAuto only controls whether the loader is shown.
     */
    public void start(int offset, String user_id, boolean isAuto) {
        this.offset = offset;
        userId = user_id;
        if (isAuto) view.showLoader();
        followService.getMyFollowers(offset, user_id);
    }

    /**
     * Works like start but queries another user's followers, and the service takes the id first
     * and the offset second.
     */
    public void startOtherUser(int offset, String user_id, boolean isAuto) {
        this.offset = offset;
        userId = user_id;
        if (isAuto) view.showLoader();
        followService.getOtherFollowers(user_id, offset);
    }

    @Subscribe(sticky = true)
    public void onFollowersEvent(GetFollowersEvent event) {
        // Removing the sticky copy first stops EventBus from delivering the same reply again to a
        // subscriber that registers later.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        if (!isError(event, view, true)) {
            String event_user_id = event.userId;
            followUsers = event.user;
            // Example: after start(20, "u1", true), a reply carrying userId "u2" is dropped, while
            // a reply for "u1" with no users shows the empty state and marks pagination as ended.
            if (userId.equals(event_user_id)) {
                if (followUsers.size() > 0) {
                    view.setDataItems(followUsers);
                } else {
                    view.showEmpty();
                    view.paginationEnd(true);
                }
            }
        }
    }

    public void followUser(String user_id, int clickedItemPosition, boolean isVisible) {
        this.clickedItemPosition = clickedItemPosition;
        this.isVisible = isVisible;
        view.showProgress("Following...");
        followService.followRequest(user_id);
    }

    @Subscribe(sticky = true)
    public void onFollowRequestEvent(FollowRequestEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            if (isVisible) {
                view.updateList(event.getFollowUser(), clickedItemPosition);
                view.sendAnalytics("profile", "add_connection");
                // A channel is created only when the reply shows this person is now followed and
                // does not follow back; the ids are those of the user held in
                // SprouterApplication.roomDatabase and of the followed user.
                if (event.getFollowUser().is_following() && !event.getFollowUser().is_followed()) {
                    createFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), event.getFollowUser().getId());
                }
                userService.getMe(true);
                // Cleared so that a later reply arriving without a new visible action leaves the
                // list alone.
                isVisible = false;
            }
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    public void onItemClick(String id, String type) {
        isItemClicked = true;
        // Only types containing "user" load a profile, and the reply arrives in onEvent.
        if (type.contains("user")) {
            view.showProgress();
            userService.getUserByID(id);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(GetUserByIDEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!isError(event, view, true)) {
            // The fetched user is kept even when no click is pending, and this is the value
            // FollowersPresenter$$Icepick saves.
            user = event.getUser();
            if (isItemClicked) {
                isItemClicked = false;
                view.startProfileActivity(event.getUser());
            }
        }
    }

    public void onAcceptFollowRequest(AcceptFollowRequest follow, int clickedItemPosition, boolean isVisible) {
        this.clickedItemPosition = clickedItemPosition;
        view.showProgress();
        this.isVisible = isVisible;
        mAcceptFollowRequest = new AcceptFollowRequest(follow.getFollower_id(), follow.getUser_id());
        // Kept for onAcceptFollowEvent, which reads its user id to create the channel after a
        // successful accept.
        mAcceptFollowRequest = follow;
        notificationService.acceptFollowRequest(follow);
    }

    @Subscribe(sticky = true)
    public void onAcceptFollowEvent(FollowAcceptEvent event) {
        FollowUser followUser = event.getFollowUser();
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            if (isVisible) {
                view.updateList(followUser, clickedItemPosition);
                // The other party's id comes from the request saved in onAcceptFollowRequest, not
                // from the event, so that request must have been made first.
                createFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), mAcceptFollowRequest.getUser_id());
                view.sendAnalytics("notification", "add_or_remove_connection");
                userService.getMe(true);
                isVisible = false;
            }
        } else {
            view.error(event.getErrorMsg());
        }
    }

    public void onRejectFollowRequest(RejectFollowRequest reject, int clickedItemPosition, boolean isVisible) {
        this.clickedItemPosition = clickedItemPosition;
        this.isVisible = isVisible;
        view.showProgress();
        notificationService.rejectFollowRequest(reject);
    }

    @Subscribe(sticky = true)
    public void onRejectFollowEvent(FollowRejectEvent event) {
        FollowUser followUser = event.getFollowUser();
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            if (isVisible) {
                view.updateList(followUser, clickedItemPosition);
                // Unlike the other row-action handlers, a reject calls getMe with false.
                userService.getMe(false);
                view.sendAnalytics("notification", "add_or_remove_connection");
                isVisible = false;
            }
        } else {
            view.error(event.getErrorMsg());
        }
    }

    public void unfollowUser(String user_id, int clickedItemPosition, boolean isVisible) {
        this.clickedItemPosition = clickedItemPosition;
        this.isVisible = isVisible;
        view.showProgress("Please Wait...");
        followService.unfollowUser(user_id);
    }

    @Subscribe(sticky = true)
    public void onUnfollowEvent(UnfollowUserEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        FollowUser followUser = event.getFollowUser();
        view.hideProgress();
        if (event.isSuccess()) {
            if (isVisible) {
                view.updateList(followUser, clickedItemPosition);
                userService.getMe(true);
                isVisible = false;
            }
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    /**
     * Shows no progress indicator before the request, unlike the row actions.
     */
    public void searchMyFollowers(String query) {
        followService.searchMyFollowers(query);
    }

    @Subscribe(sticky = true)
    public void onSearchFollowersEvent(SearchFollowersEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!isError(event, view, false)) {
            // The results replace followUsers; an empty list still goes to the view and turns the
            // empty-search message on, while a non-empty list turns it off.
            followUsers = event.getFollowers();
            view.setSearchedFollowers(followUsers);
            if (followUsers.isEmpty()) {
                view.showEmptyFollowersSearch(true);
            } else {
                view.showEmptyFollowersSearch(false);
            }
        }
    }

    /**
     * Takes the user id first and the query second, and forwards both unchanged to FollowService.
     */
    public void searchOtherFollowers(String user_Id, String query) {
        followService.searchOtherFollowers(user_Id, query);
    }
}
