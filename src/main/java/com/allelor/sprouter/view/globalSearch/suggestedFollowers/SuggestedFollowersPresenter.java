/*
 * Loads suggested users to follow, opens a chosen user's profile, and sends follow requests. Each
 * action calls a service and returns at once. The reply arrives later as a sticky EventBus event
 * that the matching @Subscribe method handles. Follow handling depends on state saved by
 * followUser before the request, so a reply is matched to the most recent follow call only.
 */
package com.allelor.sprouter.view.globalSearch.suggestedFollowers;

import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.SuggestedFollowers;
import com.allelor.sprouter.data.model.SuggestedFollowersRequest;
import com.allelor.sprouter.data.model.event.FollowRequestEvent;
import com.allelor.sprouter.data.model.event.GetUserByIDEvent;
import com.allelor.sprouter.data.model.event.SuggestedFollowersEvent;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SuggestedFollowersPresenter extends BasePresenter {

    ISuggestedFollowersView view;
    FollowService service;
    UserService userService;
    public List<SuggestedFollowers> suggestedFollowers;

    /**
     * Set by followUser and read when the follow reply arrives, so the right message and list row
     * are used; a second follow started before the first reply overwrites both.
     */
    boolean isPublicAccount;
    int itemPosition;

    SuggestedFollowersRequest request;

    @Inject
    SuggestedFollowersPresenter(ISuggestedFollowersView view, FollowService service, UserService userService) {
        this.view = view;
        this.service = service;
        this.userService = userService;
    }

    public void getSuggestedFollowers(SuggestedFollowersRequest suggestedFollowersRequest) {
        request = suggestedFollowersRequest;
        service.getSuggestedFollowers(suggestedFollowersRequest);
    }

    @Subscribe(sticky = true)
    public void onGetSuggestedFollowers(SuggestedFollowersEvent event) {
        // The sticky event is removed first, so it is not delivered again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        view.hideProgress();

        // The view is updated only when the inherited isError check reports no error for the
        // event.
        if (!isError(event, view, true)) {
            suggestedFollowers = event.getSuggestedFollowers();
            // A list with no entries shows the empty state instead of an empty list.
            if (suggestedFollowers.size() > 0) {
                view.updateSuggestedFollowers(event.getSuggestedFollowers());
            } else {
                view.showEmpty();
            }
        }
    }

    public void onItemClick(String id) {
        view.showProgress();
        userService.getUserByID(id);
    }

    /**
     * Handles the user lookup started by onItemClick and opens that user's profile when it
     * succeeds.
     */
    @Subscribe(sticky = true)
    public void onEvent(GetUserByIDEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());

        view.hideProgress();
        if (!isError(event, view, true)) {
            view.startProfileActivity(event.getUser());
        }
    }


    public void followUser(String user_id, boolean isPublicAccount, int position) {
        this.isPublicAccount = isPublicAccount;
        this.itemPosition = position;
        view.showProgress("Following...");
        service.followRequest(user_id);
    }

    @Subscribe(sticky = true)
    public void onFollowRequestEvent(FollowRequestEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.sendAnalytics("profile", "add_connection");

            // The public-account flag from followUser picks the wording: a direct follow, or a
            // pending request.
            if (isPublicAccount) {
                view.success("Followed " + event.getFollowUser().getFirst_name() + " " + event.getFollowUser().getLast_name() + " on Sprouter");
            } else {
                view.success("Follow request sent to " + event.getFollowUser().getFirst_name() + " " + event.getFollowUser().getLast_name() + " on Sprouter");
            }
            // A chat channel is created only when the reply says the current user now follows the
            // other user and is not yet followed back by them. It is keyed by the stored current
            // user's id and the followed user's id.
            if (event.getFollowUser().is_following() && !event.getFollowUser().is_followed()) {
                createFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), event.getFollowUser().getId());
            }
            // The row saved in followUser is refreshed, then the current user's profile is fetched
            // again with getMe(true).
            view.updateItem(itemPosition);
            userService.getMe(true);
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }
}
