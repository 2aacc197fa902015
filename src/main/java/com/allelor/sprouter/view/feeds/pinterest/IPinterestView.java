/*
 * Callbacks a Pinterest feed screen implements on top of IBaseView: loader visibility, feed
 * delivery, the empty state, the end of pagination, profile opening and success messages.
 */
package com.allelor.sprouter.view.feeds.pinterest;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;
import com.allelor.sprouter.view.feeds.pinterest.model.pinterestModel;

import java.util.List;

public interface IPinterestView  extends IBaseView {
    //LOADER
    void showLoader();

    void hideLoader();

    void updatePinterestFeeds(List<pinterestModel> data);

    void showEmpty();

    void startProfileActivity(User user);

    void paginationEnd(Boolean isEnd);

    void success(String message);
}
