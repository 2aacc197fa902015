/*
 * Delivers WebAnalytics with a true flag, or an error message with a false flag, in the same shape
 * as the other analytics events.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.view.analytics.viewAnalytics.model.WebAnalytics;

public class WebAnalyticEvent extends ErrorEvent {

    WebAnalytics analytics;

    public WebAnalyticEvent(WebAnalytics analytics) {
        super(true);
        this.analytics = analytics;
    }

    public WebAnalyticEvent(String errorMsg) {
        super(false, errorMsg);
    }

    /**
     * Returns null for a failure event.
     */
    public WebAnalytics getWebAnalytics(){
        return analytics;
    }
}
