/*
 * Loads the profile user for ProfilePagerFragment and pushes it back through IProfilePagerView.
 * startUser must run first: it stores the user, passes on the signed-in id, and either binds the
 * user directly or requests it from UserService. That result arrives later as a sticky
 * GetUserByIDEvent on the EventBus. blockUser sends a block request and remembers the username so
 * the BlockUserEvent handler can build its success message.
 */
package com.allelor.sprouter.view.profile.pager;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.BlockUserEvent;
import com.allelor.sprouter.data.model.event.GetUserByIDEvent;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.CurrentUserId;
import com.allelor.sprouter.view.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class ProfilePagerPresenter extends BasePresenter {

    private final IProfilePagerView view;
    private final UserService service;
    private final FollowService connectionService;
    private final StringPreference currentUserId;

    private String userName;

    User user;

    @Inject
    ProfilePagerPresenter(IProfilePagerView view,
                          UserService service,
                          FollowService connectionService,
                          @CurrentUserId StringPreference currentUserId) {
        this.view = view;
        this.service = service;
        this.connectionService = connectionService;
        this.currentUserId = currentUserId;
    }

    void startUser(User userData) {
        user = userData;
        view.bindCurrentUserId(currentUserId.get());

        // When networks is null the user is fetched again by id; otherwise it is bound at once and
        // no request is made.
        if(user.getNetworks() == null) {
            service.getUserByID(userData.getId());
        } else {
            view.bindUser(userData);
        }
    }

    /**
     * Repeats the fetch for the stored user, so startUser must have run before.
     */
    void retry() {
        service.getUserByID(user.getId());
    }

    @Subscribe(sticky = true)
    public void onEvent(GetUserByIDEvent event) {
        // Removing the sticky copy first keeps the same result from being delivered again to a
        // later subscriber.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        if (isError(event, view, true)) {
            return;
        }
            // The loaded user replaces the stored one, so retry and the saved instance state use
            // it from now on.
            user = event.getUser();
            view.bindUser(event.getUser());

    }

    public void blockUser(User response) {
        // Kept for the success message built when the BlockUserEvent arrives.
        userName =  response.getUsername();
        HashMap map = new HashMap<>();
        // The request body carries the target user's id under "uuid".
        map.put("uuid",response.getId());
        service.blockUser(map);
    }

   @Subscribe(sticky = true)
    public void onUnblockEvent(BlockUserEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
            // Progress is hidden for both outcomes before the result is reported.
            view.hideProgress();
            if(event.isSuccess()) {
                view.success("You have blocked " + userName + " successfully");
                view.disableViews();
            } else {
                view.showNetworkError(event.getErrorMsg(), false);
            }

    }

}
