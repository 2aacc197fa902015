/*
 * Returns a follower list together with the userId it was fetched for, so handlers can tell which
 * user the list belongs to.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.FollowUser;

import java.util.List;

public class GetFollowersEvent extends ErrorEvent {

    public List<FollowUser> user;
    public String userId;

    public GetFollowersEvent(List<FollowUser> user, String userId) {
        super(true);
        this.user = user;
        this.userId = userId;
    }

    /**
     * Failure leaves both user and userId null, so a failed result is not tied to any specific
     * user.
     */
    public GetFollowersEvent(String errorMessage) {
        super(false, errorMessage);
    }
}
