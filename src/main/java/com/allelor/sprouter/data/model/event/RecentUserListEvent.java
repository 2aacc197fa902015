/*
 * Delivers the list of recently searched users on success, or an error message on failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.RecentSearchedUser;

import java.util.List;

public class RecentUserListEvent extends ErrorEvent {

    /**
     * Private and set only by the list constructor as the caller's reference; getSearchedUsers
     * returns null for failed events.
     */
    private List<RecentSearchedUser> recentSearchedUsers;

    public RecentUserListEvent(List<RecentSearchedUser> recentSearchedUsers) {
        super(true);
        this.recentSearchedUsers = recentSearchedUsers;
    }

    public RecentUserListEvent(String errorMessage) {
        super(false, errorMessage);
    }

    public List<RecentSearchedUser> getSearchedUsers() {
        return recentSearchedUsers;
    }
}
