/*
 * Reports a user search: a User list passes true, and an error message passes false.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.User;

import java.util.List;

public class SearchUsersEvent extends ErrorEvent {

    private List<User> users;

    public SearchUsersEvent(List<User> users) {
        super(true);
        this.users= users;
    }

    public SearchUsersEvent(String errorMsg) {
        super(false, errorMsg);
    }

    /**
     * Returns null for failure events.
     */
    public List<User> getUsers() {
        return users;
    }
}
