/*
 * Delivers the list of blocked users on success, or a caller-chosen flag and message otherwise.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.FollowUser;

import java.util.List;

public class BlockedUsersListEvent extends ErrorEvent {

    /**
     * Set only by the list constructor and stored as given, not copied; it stays null when the
     * event is built from a flag and message.
     */
    public List<FollowUser> user;

    public BlockedUsersListEvent(boolean success, String message) {
        super(success, message);
    }

    public BlockedUsersListEvent(List<FollowUser> user) {
        super(true);
        this.user = user;
    }
}
