/*
 * Declares the callbacks a YouTube feed screen offers: showing items with a pagination flag,
 * ending pagination, opening a user profile, toggling a loader, and showing local or empty states.
 */
package com.allelor.sprouter.view.feeds.youtube;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;
import com.allelor.sprouter.view.feeds.youtube.model.YoutubeModel;

import java.util.List;

public interface IYoutubeView extends IBaseView {
    void updateYoutubeFeeds(List<YoutubeModel> data, Boolean pagination);
    void startProfileActivity(User user);
    void paginationEnd(Boolean paginationEnd);
    void showLoader();
    void hideLoader();
    void setLocalData();
    void showEmpty();
}
