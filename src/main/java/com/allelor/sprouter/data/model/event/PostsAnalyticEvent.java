/*
 * Delivers a PostAnalytics result on success, or an error message on failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.view.analytics.postsAnalytics.model.PostAnalytics;

public class PostsAnalyticEvent extends ErrorEvent {

    /**
     * Package-private and set only on success; code outside the package reads it through
     * getPostAnalytics, which returns null after failure.
     */
    PostAnalytics analytics;

    public PostsAnalyticEvent(PostAnalytics postsAnalyticsResponse) {
        super(true);
        this.analytics = postsAnalyticsResponse;
    }

    public PostsAnalyticEvent(String errorMessage) {
        super(false, errorMessage);
    }

    public PostAnalytics getPostAnalytics() {
        return analytics;
    }
}
