/*
 * Drives a profile screen. User actions call service methods, and their results arrive later as
 * sticky EventBus events. The @Subscribe handlers remove each sticky event, update the view and,
 * after most successful follow or connection changes, call getMe(true). user is set from
 * GetUserByIDEvent or restored state, and the follow, unfollow and navigation methods read it, so
 * it must be loaded first. Block, unblock and accept store their target in fields that the
 * matching handler reads. Chat channels between the local user and the other user are created or
 * removed as follow and block state changes.
 */
package com.allelor.sprouter.view.profile.chat;

import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.BlockUserEvent;
import com.allelor.sprouter.data.model.event.FollowAcceptEvent;
import com.allelor.sprouter.data.model.event.FollowRejectEvent;
import com.allelor.sprouter.data.model.event.FollowRequestEvent;
import com.allelor.sprouter.data.model.event.GetUserByIDEvent;
import com.allelor.sprouter.data.model.event.UnblockUserEvent;
import com.allelor.sprouter.data.model.event.UnfollowUserEvent;
import com.allelor.sprouter.data.model.response.AcceptFollowRequest;
import com.allelor.sprouter.data.model.response.RejectFollowRequest;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.NotificationService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.followList.FollowListFragmentBuilder;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragmentBuilder;
import com.allelor.sprouter.view.posting.postHistory.PostHistoryFragmentBuilder;
import com.allelor.sprouter.view.profile.NetworkClickHandler;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class ProfileChatPresenter extends BasePresenter implements NetworkClickHandler {
    private final IProfileChatView view;
    private final UserService userService;
    private final FollowService followService;
    private final UserService service;
    private final NotificationService notificationService;

    /**
     * These hold the target of the latest block or unblock call so the result handler can name it
     * and pick the channel; a second call before the first event arrives overwrites them.
     */
    private String userName;
    private String otherUserId;

    @State
    User user;
    /**
     * Read by onAcceptFollowEvent for the accepted user's id; it stays null until
     * onAcceptFollowRequest runs.
     */
    private AcceptFollowRequest mAcceptFollowRequest;

    @Inject
    ProfileChatPresenter(IProfileChatView view, UserService userService, FollowService followService, UserService service, NotificationService notificationService) {
        this.view = view;
        this.userService = userService;
        this.followService = followService;
        this.service = service;
        this.notificationService = notificationService;
    }

    /**
     * Nothing is returned here; the user arrives later through onEvent.
     */
    public void startUser(String userID) {
        userService.getUserByID(userID);
    }

    @Subscribe(sticky = true)
    public void onEvent(GetUserByIDEvent event) {
        // Removing the sticky event by class stops a subscriber registered later from receiving
        // the same result again.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        // Only a non-error event replaces user and rebinds the view; on error, user keeps its
        // previous value.
        if (!isError(event, view, true)) {
            this.user = event.getUser();
            view.bindUser(event.getUser());

        }
    }

    @Override
    public void networkClickCapture(int networkId) {
        service.networkClickCaptureApiCall(networkId);
    }

    public void mineConnectionFragment() {
        // The two connection screens differ only in the type string passed to the builder; both
        // carry the current user.
        startFragment(new GlobalSearchFragmentBuilder("mine_connection").user(user).build());
    }

    public void userConnectionFragment() {
        startFragment(new GlobalSearchFragmentBuilder("user").user(user).build());
    }

    //Follow user.
    void followUser() {
        view.showProgress("Following...");
        // user must already be set, or getId throws a NullPointerException.
        followService.followRequest(user.getId());
    }

    @Subscribe(sticky = true)
    public void onFollowRequestEvent(FollowRequestEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            // A channel is created only when the result shows following true and followed false;
            // for example, if both are true, no channel is created.
            if (event.getFollowUser().is_following() && !event.getFollowUser().is_followed()) {
                // The channel is keyed by the local user's id, read from the room database, and
                // the followed user's id.
                createFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), event.getFollowUser().getId());
            }
            view.sendAnalytics("profile", "add_connection");
            view.sentFollowRequest(event.getFollowUser());
            service.getMe(true);
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    //Un follow user.
    public void unfollowUser() {
        followService.unfollowUser(user.getId());
    }

    @Subscribe(sticky = true)
    public void onUnfollowEvent(UnfollowUserEvent event) {
        final FollowUser followUser = event.getFollowUser();
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        if (event.isSuccess()) {
            view.sendAnalytics(null, "remove_connection");
            // The message uses the stored user's full name, so user must still be set when this
            // event arrives.
            view.success(String.format("Removed %s from your followers.", user.getFullName()));
            view.checkFollowStatus(followUser.is_request_recieved(), followUser.is_request_sent(), followUser.is_followed(), followUser.is_following());
            service.getMe(true);
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    //Accept follow request
    public void onAcceptFollowRequest(AcceptFollowRequest request) {
        view.showProgress();
        mAcceptFollowRequest = new AcceptFollowRequest(request.getFollower_id(), request.getUser_id());
        // The stored request is the caller's own object, whose getUser_id is read when the accept
        // event arrives.
        mAcceptFollowRequest = request;
        notificationService.acceptFollowRequest(mAcceptFollowRequest);
    }

    @Subscribe(sticky = true)
    public void onAcceptFollowEvent(FollowAcceptEvent event) {
        FollowUser followUser = event.getFollowUser();
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.sendAnalytics("notification", "add_or_remove_connection");
            // This reads mAcceptFollowRequest, so an accept event that reaches this instance
            // without an earlier onAcceptFollowRequest call would dereference null.
            createFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), mAcceptFollowRequest.getUser_id());

            view.checkFollowStatus(followUser.is_request_recieved(), followUser.is_request_sent(), followUser.is_followed(), followUser.is_following());
            service.getMe(true);
        } else {
            // Accept and reject failures go to view.error, while the follow, unfollow and block
            // handlers use showNetworkError.
            view.error(event.getErrorMsg());

        }
    }

    //Reject follow request
    public void onRejectFollowRequest(RejectFollowRequest request) {
        view.showProgress();
        notificationService.rejectFollowRequest(request);
    }

    @Subscribe(sticky = true)
    public void onRejectFollowEvent(FollowRejectEvent event) {
        final FollowUser followUser = event.getFollowUser();
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        if (event.isSuccess()) {
            view.checkFollowStatus(followUser.is_request_recieved(), followUser.is_request_sent(), followUser.is_followed(), followUser.is_following());
            view.sendAnalytics("notification", "add_or_remove_connection");
            service.getMe(true);
        } else {
            view.error(event.getErrorMsg());
        }
    }

    /**
     * The user parameter shadows the field, so the passed user, not the stored one, goes into the
     * builder.
     */
    public void startFollowList(String type, String listType, User user) {
        startFragment(new FollowListFragmentBuilder(type, listType).user(user).build());
    }

    public void blockUser(User user) {
        userName = user.getUsername();
        otherUserId = user.getId();
        HashMap<String, String> params = new HashMap<>();
        // The block call sends the target id in a map under "uuid", while unBlockUser passes the
        // id directly.
        params.put("uuid", user.getId());
        service.blockUser(params);
    }

    @Subscribe(sticky = true)
    public void onBlockEvent(BlockUserEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        if (event.isSuccess()) {
            view.success("You have blocked " + userName);
            // Blocking removes the chat channel between the local user and otherUserId;
            // onUnblockEvent creates it again.
            removeFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), otherUserId);
            view.disableViews();
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    public void unBlockUser(User user) {
        userName = user.getUsername();
        otherUserId = user.getId();
        service.unblockUser(user.getId());
    }

    @Subscribe(sticky = true)
    public void onUnblockEvent(UnblockUserEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        if (event.isSuccess()) {
            view.success("You have unblocked " + userName);
            createFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), otherUserId);
            view.enableViews();
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    //Start UniPost Fragment
    public void startUnipostFragment(String userUnipostType, User user) {
        // As in startFollowList, the passed user shadows the field.
        startFragment(new PostHistoryFragmentBuilder(userUnipostType).user(user).build());
    }

    /* - - - - - - - - - - . . . . . . .  . . . . . . .  . . . . . . . ....
    .
    . Overriding default Network click handler method
    .. - .. . . . . . .  . . . . . .  . . . . . . . . . . . . . . . . . . ....*/
    @Override
    public void openNetworkFragment() {
    }

    /**
     * These network callbacks do nothing in this presenter; of the NetworkClickHandler methods,
     * only networkClickCapture forwards to a service.
     */
    @Override
    public void networkClick(String networkId) {
    }

    @Override
    public void networkDeleteClick(Network data, int networkId) {
    }

    @Override
    public void placeHolderDelete(Network mNetwork, int networkId) {
    }
}
