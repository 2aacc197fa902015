/*
 * Screen actions FacebookPresenter calls: show feed pages, the empty state and the end of paging,
 * toggle loaders, open a profile, show a success message, and fall back to stored feeds when
 * offline.
 */
package com.allelor.sprouter.view.feeds.facebook;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;
import com.allelor.sprouter.view.feeds.facebook.model.FacebookModel;

import java.util.List;

public interface IFacebookView extends IBaseView {
    void updateFacebookFeeds(List<FacebookModel> data, boolean isPagination);
    void showEmpty();
    void showLoader();
    void hideLoader();
    void paginationEnd(Boolean b);
    void startProfileActivity(User user);
    void success(String s);
    void setLocalData();
}
