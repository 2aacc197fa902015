/*
 * Callbacks through which the presenter and list adapter drive the suggested-followers screen:
 * results, loading and empty states, removing a row by position, alerts, opening a profile and
 * analytics.
 */
package com.allelor.sprouter.view.globalSearch.suggestedFollowers;

import com.allelor.sprouter.data.model.SuggestedFollowers;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

public interface ISuggestedFollowersView extends IBaseView {
    void updateSuggestedFollowers(List<SuggestedFollowers> suggestedFollowersList);
    void showLoader();
    void hideLoader();
    void showEmpty();
    void success(String message);
    void deleteItem(int position);
    void updateItem(int position);
    void startProfileActivity(User followers);

    void sendAnalytics(String category, String label);
}
