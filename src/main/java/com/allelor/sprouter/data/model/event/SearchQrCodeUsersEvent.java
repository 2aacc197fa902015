/*
 * Reports a QR code user lookup, carrying a User list when it passes and an error message when it
 * fails.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.User;

import java.util.List;

public class SearchQrCodeUsersEvent extends ErrorEvent {

    private List<User> users;

    public SearchQrCodeUsersEvent(List<User> users) {
        super(true);
        this.users= users;
    }

    public SearchQrCodeUsersEvent(String errorMsg) {
        super(false, errorMsg);
    }

    /**
     * Returns null unless the list constructor was used.
     */
    public List<User> getUsers() {
        return users;
    }
}
