/*
 * Reports image deletion with no payload: true on success, false with the error text on failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;

public class DeleteImageEvent extends ErrorEvent {

    public DeleteImageEvent() {
        super(true);
    }

    public DeleteImageEvent(String errorMessage) {
        super(false, errorMessage);
    }
}
