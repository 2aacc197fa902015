/*
 * Carries the updated User after a profile edit, or a failure given either as a plain message or
 * as a ValidationError.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.module_commons.utils.validation.ValidationError;
import com.allelor.sprouter.data.model.User;

public class EditProfileEvent extends ErrorEvent {

    public User user;

    public EditProfileEvent(User user) {
        super(true);
        this.user = user;
    }

    public EditProfileEvent(String errorMessage) {
        super(false, errorMessage);
    }

    public EditProfileEvent(ValidationError error) {
        super(false, error);
    }

    /**
     * Null on both failure paths, since only the User constructor sets the field.
     */
    public User getUser() {
        return user;
    }

}
