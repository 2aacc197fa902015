/*
 * Declares the screen operations FollowersPresenter drives: loaders, filling the list and updating
 * single rows, the end of pagination, search results and empty states, opening a profile, errors
 * and analytics events.
 */
package com.allelor.sprouter.view.followList.followers;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

public interface IFollowersView extends IBaseView {
    void showLoader();

    void hideLoader();

    void showEmpty();

    void paginationEnd(Boolean isCheckConnection);

    void setDataItems(List<FollowUser> followUsers);

    /**
     * The position is the clickedItemPosition recorded when the row action began.
     */
    void updateList(FollowUser followRequestEvent, int position);

    void startProfileActivity(User user);

    void setSearchedFollowers(List<FollowUser> followers);

    void showEmptyFollowersSearch(Boolean isSearchedFollowers);

    void error(String msg);

    void sendAnalytics(String category, String action);
}
