/*
 * Contract through which InstagramPresenter pushes feed results and UI state back to the screen. A
 * fetched page arrives with a hasMore flag, and setLocalData is the path the presenter takes when
 * the feed event reports it is offline.
 */
package com.allelor.sprouter.view.feeds.instagram;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;
import com.allelor.sprouter.view.feeds.instagram.model.InstagramModel;

import java.util.List;

public interface IInstagramView extends IBaseView {

    void showLoader();

    void hideLoader();

    void showEmpty();

    void updateInstagramFeeds(List<InstagramModel> object, Boolean hasMore);

    void paginationEnd(Boolean hasMore);

    void success(String message);

    void sendAnalytics(String type, String networkSlug);

    void startProfileActivity(User user);

    void setLocalData();
}
