/*
 * Holds the FollowUser on a successful reject, or an error message on failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.FollowUser;

public class FollowRejectEvent extends ErrorEvent {

    public FollowUser followUser;
    /**
     * Set only on failure, holding the same text given to ErrorEvent so it can be read directly as
     * a public field.
     */
    public String errorMessage;

    public FollowRejectEvent(FollowUser user) {
        super(true);
        this.followUser = user;
    }

    public FollowRejectEvent(String errorMessage) {
        super(false, errorMessage);
        this.errorMessage = errorMessage;
    }
    public FollowUser getFollowUser() {
        return followUser;
    }
}
