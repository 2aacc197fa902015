/*
 * View contract for posts analytics: receive a loaded PostAnalytics result, and show or hide a
 * loading indicator.
 */
package com.allelor.sprouter.view.analytics.postsAnalytics;

import com.allelor.sprouter.view.IBaseView;
import com.allelor.sprouter.view.analytics.postsAnalytics.model.PostAnalytics;

public interface IPostsAnalyticsView extends IBaseView {

     void loadAnalyticsData(PostAnalytics PostAnalytics);

     void showLoader();

     void hideLoader();

}
