/*
 * Delivers the User fetched by id on success, or an error message on failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.User;

public class GetUserByIDEvent extends ErrorEvent {

    public User user;

    public GetUserByIDEvent(User user) {
        super(true);
        this.user = user;
    }

    public GetUserByIDEvent(String errorMessage) {
        super(false, errorMessage);
    }

    /**
     * Null when the error constructor was used.
     */
    public User getUser() {
        return user;
    }

}
