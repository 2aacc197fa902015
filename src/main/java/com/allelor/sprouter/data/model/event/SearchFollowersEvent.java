/*
 * Reports a follower search: the list constructor passes true to ErrorEvent, and the message
 * constructor passes false.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.FollowUser;

import java.util.List;

public class SearchFollowersEvent extends ErrorEvent {

    private List<FollowUser> followUsers;

    public SearchFollowersEvent(List<FollowUser> followUsers) {
        super(true);
        this.followUsers= followUsers;
    }

    public SearchFollowersEvent(String errorMsg) {
        super(false, errorMsg);
    }

    /**
     * Returns null for a failure event, because only the list constructor sets the field.
     */
    public List<FollowUser> getFollowers() {
        return followUsers;
    }
}
