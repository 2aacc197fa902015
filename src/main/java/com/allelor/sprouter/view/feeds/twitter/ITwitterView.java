/*
 * Callbacks a Twitter feed screen implements: delivering feeds with a load-more flag, loader and
 * empty states, pagination end, profile launch, success text and showing local data.
 */
package com.allelor.sprouter.view.feeds.twitter;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;
import com.allelor.sprouter.view.feeds.twitter.model.TwitterModel;

import java.util.List;

public interface ITwitterView extends IBaseView {
    void updateTwitterFeeds(List<TwitterModel> twitterModels,Boolean loadmore);

    void showLoader();

    void hideLoader();

    void paginationEnd(Boolean isClear);

    void showEmpty();

    void startProfileActivity(User user);

    void success(String success);

    void setLocalData();

}
