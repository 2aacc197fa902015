/*
 * Contract for a screen that shows social analytics: it receives a SocialAnalytics result and
 * shows or hides a loading indicator.
 */
package com.allelor.sprouter.view.analytics.socialsAnalytics;

import com.allelor.sprouter.view.IBaseView;
import com.allelor.sprouter.view.analytics.socialsAnalytics.model.SocialAnalytics;

public interface ISocialsAnalyticsView extends IBaseView {
    void loadAnalyticsData(SocialAnalytics socialAnalytics);

    void showLoader();

    void hideLoader();
}
