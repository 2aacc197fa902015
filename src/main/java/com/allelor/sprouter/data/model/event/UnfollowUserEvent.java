/*
 * Reports the outcome of unfollowing a user: success carries the affected FollowUser, failure
 * carries an error message.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.FollowUser;

public class UnfollowUserEvent extends ErrorEvent {

    private FollowUser followUser;

    public UnfollowUserEvent(FollowUser followUser) {
        super(true);
        this.followUser = followUser;
    }

    public UnfollowUserEvent(String errorMsg) {
        super(false, errorMsg);
    }

    /**
     * Returns null when the event reports a failure.
     */
    public FollowUser getFollowUser() {
        return followUser;
    }
}
