/*
 * Contract the analytics screen implements: take a WebAnalytics result, open a profile for a given
 * User, and show or hide a loading indicator.
 */
package com.allelor.sprouter.view.analytics.viewAnalytics;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;
import com.allelor.sprouter.view.analytics.viewAnalytics.model.WebAnalytics;

public interface IViewAnalyticsView extends IBaseView {

    void loadAnalyticsData(WebAnalytics mData);

    void startProfileActivity(User user);

    void showLoader();

    void hideLoader();
}
