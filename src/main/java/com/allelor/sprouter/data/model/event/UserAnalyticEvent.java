/*
 * Delivers UserAnalytics with a true flag, or an error message with a false flag.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.UserAnalytics;

public class UserAnalyticEvent extends ErrorEvent {

    UserAnalytics analytics;

    public UserAnalyticEvent(UserAnalytics analytics) {
        super(true);
        this.analytics = analytics;
    }

    public UserAnalyticEvent(String errorMsg) {
        super(false, errorMsg);
    }

    /**
     * Returns null unless the event was built with the analytics constructor, so check the flag
     * before using it.
     */
    public UserAnalytics getUserAnalytics(){
        return analytics;
    }
}
