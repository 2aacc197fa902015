/*
 * Presents a following list: it loads pages of followed users, searches them, opens profiles, and
 * handles follow, unfollow, accept and reject actions. Each action method records state, shows
 * progress and calls a service. The result returns later as a sticky EventBus event to a matching
 * @Subscribe handler. Each handler removes its sticky event, hides progress and updates the view.
 * The fields userId, isItemClicked, isVisible and clickedItemPosition carry context from a request
 * to its handler.
 */
package com.allelor.sprouter.view.followList.following;

import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.FollowAcceptEvent;
import com.allelor.sprouter.data.model.event.FollowRejectEvent;
import com.allelor.sprouter.data.model.event.FollowRequestEvent;
import com.allelor.sprouter.data.model.event.GetFollowingEvent;
import com.allelor.sprouter.data.model.event.GetUserByIDEvent;
import com.allelor.sprouter.data.model.event.SearchFollowingEvent;
import com.allelor.sprouter.data.model.event.UnfollowUserEvent;
import com.allelor.sprouter.data.model.response.AcceptFollowRequest;
import com.allelor.sprouter.data.model.response.RejectFollowRequest;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.NotificationService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowingPresenter extends BasePresenter {
    /**
     * The id of the list last requested, compared in onFollowingEvent so that results for another
     * user are ignored.
     */
    String userId;
    int offset;
    private IFollowingView view;
    private final FollowService followService;
    private final UserService userService;
    private final NotificationService notificationService;
    List<FollowUser> followUsers;
    @State
    User user;
    private AcceptFollowRequest mAcceptFollowRequest;
    /**
     * Set by onItemClick so that only a GetUserByIDEvent following a click opens a profile.
     */
    private boolean isItemClicked = false;
    /**
     * Set by each action method and cleared by its handler after a successful update, so the list
     * only changes when the caller asked for it.
     */
    private boolean isVisible = false;
    /**
     * The row index to update once the pending follow, unfollow, accept or reject result arrives;
     * only one pending action is tracked at a time.
     */
    private int clickedItemPosition;

    @Inject
    FollowingPresenter(IFollowingView view, FollowService followService, NotificationService notificationService, UserService service) {
        this.view = view;
        this.followService = followService;
        this.userService = service;
        this.notificationService = notificationService;
    }

    /**
     * offset selects the page; isFirstHit shows the full loader only for the first page, so later
     * pages load without it.
     */
    public void start(int offset, String userId, boolean isFirstHit) {
        this.offset = offset;
        this.userId = userId;
        if (isFirstHit) {
            view.showLoader();
        }
        followService.getMyFollowing(offset, userId);
    }

    public void startOtherUser(int offset, String userId, boolean isFirstHit) {
        this.offset = offset;
        this.userId = userId;
        if (isFirstHit) {
            view.showLoader();
        }
        // The other-user call takes userId before offset, the reverse of getMyFollowing.
        followService.getOtherFollowing(userId, offset);
    }

    @Subscribe(sticky = true)
    public void onFollowingEvent(GetFollowingEvent event) {
        // Removing the sticky event stops it from being delivered again when the presenter
        // re-registers.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        if (!isError(event, view, true)) {
            String userId = event.userId;
            followUsers = event.user;
            // With userId "a", an event for "b" changes followUsers but updates nothing on screen.
            // An empty page for "a" shows the empty state and ends pagination.
            if (this.userId.equals(userId)) {
                if (followUsers.size() > 0) {
                    view.setDataItems(followUsers);
                } else {
                    view.showEmpty();
                    view.paginationEnd(true);
                }
            }
        }
    }

    public void onItemClick(String id, String name) {
        isItemClicked = true;
        // Only names containing "user" start a lookup; "user_row" triggers one, while "tag" only
        // sets the flag.
        if (name.contains("user")) {
            view.showProgress();
            userService.getUserByID(id);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(GetUserByIDEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!isError(event, view, true)) {
            // The user is always cached, which also feeds the saved state, but navigation happens
            // only after a click, and the flag is cleared so a repeat event does not open the
            // profile twice.
            user = event.getUser();
            if (isItemClicked) {
                isItemClicked = false;
                view.startProfileActivity(event.getUser());
            }
        }
    }

    public void onAcceptFollowRequest(AcceptFollowRequest request, int position, boolean isVisible) {
        this.clickedItemPosition = position;
        this.isVisible = isVisible;
        view.showProgress();
        mAcceptFollowRequest = new AcceptFollowRequest(request.getFollower_id(), request.getUser_id());
        // The stored request is read in onAcceptFollowEvent to get the requester's id for the chat
        // channel.
        mAcceptFollowRequest = request;
        notificationService.acceptFollowRequest(request);
    }

    @Subscribe(sticky = true)
    public void onAcceptFollowEvent(FollowAcceptEvent event) {
        FollowUser followUser = event.getFollowUser();
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            if (isVisible) {
                view.updateList(followUser, clickedItemPosition);
                view.sendAnalytics("notification", "add_or_remove_connection");
                // The current user's id comes from the local Room database, and the channel links
                // them with the accepted requester.
                String user_id = SprouterApplication.roomDatabase.userHolderDao().getUserData().getId();
                createFirebaseChannel(user_id, mAcceptFollowRequest.getUser_id());
                userService.getMe(false);
                isVisible = false;
            }
        } else {
            // Accept and reject failures go to error(), while follow and unfollow failures use
            // showNetworkError.
            view.error(event.getErrorMsg());
        }
    }

    public void onRejectFollowRequest(RejectFollowRequest request, int position, boolean isVisible) {
        this.clickedItemPosition = position;
        this.isVisible = isVisible;
        view.showProgress();
        notificationService.rejectFollowRequest(request);
    }

    @Subscribe(sticky = true)
    public void onRejectFollowEvent(FollowRejectEvent event) {
        FollowUser followUser = event.getFollowUser();
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {

            if (isVisible) {
                view.updateList(followUser, clickedItemPosition);
                view.sendAnalytics("notification", "add_or_remove_connection");
                userService.getMe(false);
                isVisible = false;
            }
        } else {
            view.error(event.getErrorMsg());
        }
    }

    public void followUser(String receiver_id, int position, boolean isVisible) {
        this.clickedItemPosition = position;
        this.isVisible = isVisible;
        view.showProgress("Following...");
        followService.followRequest(receiver_id);
    }

    @Subscribe(sticky = true)
    public void onFollowRequestEvent(FollowRequestEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            if (isVisible) {
                view.updateList(event.getFollowUser(), clickedItemPosition);
                view.sendAnalytics("profile", "add_connection");
                // A channel is created only when the follow is one-way: now following, but not
                // followed back.
                if (event.getFollowUser().is_following() && !event.getFollowUser().is_followed()) {
                    String user_id = SprouterApplication.roomDatabase.userHolderDao().getUserData().getId();
                    createFirebaseChannel(user_id, event.getFollowUser().getId());
                }
                userService.getMe(true);
                isVisible = false;
            }

        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    public void unfollowUser(String user_id, int position, boolean isVisible) {
        view.showProgress("Please Wait...");
        this.isVisible = isVisible;
        this.clickedItemPosition = position;
        followService.unfollowUser(user_id);
    }

    @Subscribe(sticky = true)
    public void onUnfollowEvent(UnfollowUserEvent event) {
        FollowUser followUser = event.getFollowUser();
        EventBus.getDefault().removeStickyEvent(event.getClass());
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

    public void searchMyFollowings(String query) {
        followService.searchMyFollowings(query);
    }

    @Subscribe(sticky = true)
    public void onSearchFollowingEvent(SearchFollowingEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!isError(event, view, false)) {
            followUsers = event.getFollowers();
            view.setSearchedFollowings(followUsers);
            // Each result toggles the empty-search state, so an earlier empty message is cleared
            // when matches return.
            if (followUsers.isEmpty()) {
                view.showEmptyFollowingsSearch(true);
            } else {
                view.showEmptyFollowingsSearch(false);
            }
        }
    }

    public void searchOtherFollowings(String query, String userId) {
        followService.searchOtherFollowings(query, userId);
    }
}
