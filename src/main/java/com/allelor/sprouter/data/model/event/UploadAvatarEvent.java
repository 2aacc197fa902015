/*
 * Reports an avatar upload: success carries the User, failure carries an error message.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.User;

public class UploadAvatarEvent extends ErrorEvent {

    /**
     * A public field with no getter; it is null after a failure.
     */
    public User user;

    public UploadAvatarEvent(User user) {
        super(true);
        this.user = user;
    }

    public UploadAvatarEvent(String errorMsg) {
        super(false, errorMsg);
    }

}
