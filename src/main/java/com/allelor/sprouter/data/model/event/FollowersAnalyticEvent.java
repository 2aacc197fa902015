/*
 * Delivers a FollowersAnalytics result on success, or an error message on failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.view.analytics.followersAnalytics.model.FollowersAnalytics;

public class FollowersAnalyticEvent extends ErrorEvent {

    /**
     * Package-private and set only on success; outside the package it is reachable only through
     * getFollowersAnalytics, which returns null after a failure.
     */
    FollowersAnalytics analytics;

    public FollowersAnalyticEvent(FollowersAnalytics followersAnalyticsResponse) {
        super(true);
        this.analytics = followersAnalyticsResponse;
    }

    public FollowersAnalyticEvent(String errorMessage) {
        super(false, errorMessage);
    }

    public FollowersAnalytics getFollowersAnalytics() {
        return analytics;
    }
}
