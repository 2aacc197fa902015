/*
 * Delivers SocialAnalytics with a true flag, or an error message with a false flag.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.view.analytics.socialsAnalytics.model.SocialAnalytics;

public class SocialAnalyticEvent extends ErrorEvent {

    /**
     * Package-private, so code in the same package can read it without getSocialAnalytics; it is
     * null after a failure.
     */
    SocialAnalytics analytics;

    public SocialAnalyticEvent(SocialAnalytics analytics) {
        super(true);
        this.analytics = analytics;
    }

    public SocialAnalyticEvent(String errorMsg) {
        super(false, errorMsg);
    }

    public SocialAnalytics getSocialAnalytics(){
        return analytics;
    }
}
