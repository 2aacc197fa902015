package com.allelor.sprouter.view.analytics.followersAnalytics;

import com.allelor.sprouter.view.IBaseView;
import com.allelor.sprouter.view.analytics.followersAnalytics.model.FollowersAnalytics;

/**
 * The audience screen: receives the follower analytics and shows or hides its loader.
 */
public interface IFollowersAnalyticsView extends IBaseView {

    void loadAnalyticsData(FollowersAnalytics followersAnalytics);

    void showLoader();

    void hideLoader();
}
