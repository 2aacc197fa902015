/*
 * Signals whether sending a contact passed, with no payload beyond the flag or an error message.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;

public class SendContactEvent extends ErrorEvent {

    public SendContactEvent() {
        super(true);
    }

    public SendContactEvent(String errorMsg) {
        super(false, errorMsg);
    }

}
