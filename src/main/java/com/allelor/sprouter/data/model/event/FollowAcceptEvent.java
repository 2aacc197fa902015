/*
 * Holds the FollowUser returned when accepting a follow on success, or an error message on
 * failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.FollowUser;

public class FollowAcceptEvent extends ErrorEvent {

    public FollowUser followUser;

    public FollowAcceptEvent(FollowUser user) {
        super(true);
        this.followUser = user;
    }

    public FollowAcceptEvent(String errorMessage) {
        super(false, errorMessage);
    }
    /**
     * Null when the event was built from an error message, because only the FollowUser constructor
     * assigns it.
     */
    public FollowUser getFollowUser() {
        return followUser;
    }
}
