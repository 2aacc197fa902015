package com.allelor.sprouter.view.analytics;

import com.allelor.sprouter.data.model.UserAnalytics;
import com.allelor.sprouter.view.IBaseView;

/**
 * The insights summary: receives the user's totals and shows or hides its loader.
 */
public interface IAnalyticsView extends IBaseView {

    void loadAnalyticsData(UserAnalytics userAnalytics);

    void showLoader();

    void hideLoader();
}
