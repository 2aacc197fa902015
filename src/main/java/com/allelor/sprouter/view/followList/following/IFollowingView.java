/*
 * Declares the screen callbacks the following-list presenter drives: loaders, list filling and row
 * updates, empty and search-empty states, pagination end, profile navigation, errors and
 * analytics.
 */
package com.allelor.sprouter.view.followList.following;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

/**
 * Interface for the features required for the following list
 *
 */
public interface IFollowingView extends IBaseView {
    void hideLoader();

    void setDataItems(List<FollowUser> response);

    void showLoader();

    void showEmpty();

    /**
     * position is the row index the presenter recorded when the action started.
     */
    void updateList(FollowUser followUser, int position);

    void error(String errorMsg);

    void paginationEnd(Boolean isEnd);

    void startProfileActivity(User user);

    void setSearchedFollowings(List<FollowUser> followUsers);

    void showEmptyFollowingsSearch(Boolean isEmpty);

    void sendAnalytics(String event_name, String event_desc);


}
