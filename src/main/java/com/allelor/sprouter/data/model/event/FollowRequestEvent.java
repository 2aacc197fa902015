/*
 * Carries the FollowUser on a successful follow request; on failure it keeps the given user id
 * alongside the error message.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.FollowUser;

/**
 * Successful follow request
 */
public class FollowRequestEvent extends ErrorEvent {
    private FollowUser followUser;

    /**
     * Assigned only by the failure constructor; followUser is null in that case, and on success
     * this field is null instead.
     */
    private String userId;

    public FollowRequestEvent(FollowUser followUser) {
        super(true);
        this.followUser = followUser;
    }

    public FollowRequestEvent(String userId, String errorMessage) {
        super(false, errorMessage);
        this.userId = userId;
    }

    public FollowUser getFollowUser() {
        return followUser;
    }
}
