package com.allelor.sprouter.view.settings.blockedUsersList;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

/**
 * Interface for the features required for the blocked users list.
 */
public interface IBlockedUsersListView extends IBaseView {

    void setDataItems(List<FollowUser> followUser);

    /**
     * Called when the account has blocked nobody.
     */
    void showEmpty();

    void startProfileActivity(User user);

    void showLoader();

    void hideLoader();
}
