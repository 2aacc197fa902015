package com.allelor.sprouter.view.settings.contact;

import com.allelor.sprouter.view.IBaseView;

/**
 * Contract between the contact-us screen and its presenter.
 */
public interface IContactView extends IBaseView {

    /**
     * Shows message as an alert.
     */
    void success(String message);

    /**
     * Empties the subject and message fields once the message has been sent.
     */
    void clearForm();
}
