/*
 * Delivers a User record on success, or an error message on failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.User;

public class GetMeEvent extends ErrorEvent {

    public User user;

    public GetMeEvent(User user) {
        super(true);
        this.user = user;
    }

    public GetMeEvent(String errorMessage) {
        super(false, errorMessage);
    }

    /**
     * Null after failure, since only the User constructor assigns the field.
     */
    public User getUser() {
        return user;
    }

}
