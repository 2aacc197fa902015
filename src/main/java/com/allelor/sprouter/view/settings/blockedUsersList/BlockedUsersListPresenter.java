package com.allelor.sprouter.view.settings.blockedUsersList;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.event.BlockedUsersListEvent;
import com.allelor.sprouter.data.model.event.GetUserByIDEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter for the blocked users list. Service results come back as sticky EventBus events, and
 * each handler removes its event before acting on it. Unblocking is done on the profile screen a
 * row opens; the list reloads through start() when that screen asks for a refresh.
 */
public class BlockedUsersListPresenter extends BasePresenter {

    private final IBlockedUsersListView view;
    private final UserService userService;
    List<FollowUser> blockedUsers;
    /**
     * Marks the next GetUserByIDEvent as the answer to a tap on a row.
     */
    private boolean isItemClicked = false;

    @Inject
    BlockedUsersListPresenter(IBlockedUsersListView view, UserService userService) {
        this.view = view;
        this.userService = userService;
    }

    /**
     * Loads the users the signed-in account has blocked.
     */
    public void start() {
        view.showLoader();
        userService.getBlockedUsersList();
    }

    @Subscribe(sticky = true)
    public void onBlockedUsersListEvent(BlockedUsersListEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        if (!isError(event, view, true)) {
            blockedUsers = event.user;
            if (blockedUsers != null && blockedUsers.size() > 0) {
                view.setDataItems(blockedUsers);
            } else {
                view.showEmpty();
            }
        }
    }

    /**
     * Fetches the tapped user's profile; the profile screen opens when it arrives.
     */
    public void onItemClick(String id) {
        isItemClicked = true;
        view.showProgress();
        userService.getUserByID(id);
    }

    @Subscribe(sticky = true)
    public void onEvent(GetUserByIDEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!isError(event, view, true)) {
            // The profile opens only once per click because the flag is cleared first.
            if (isItemClicked) {
                isItemClicked = false;
                view.startProfileActivity(event.getUser());
            }
        } else {
            isItemClicked = false;
        }
    }
}
