/*
 * Reports a block-user result where the caller supplies the success flag directly, optionally with
 * a message; the no-argument form relies on ErrorEvent's default constructor.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;

public class BlockUserEvent extends ErrorEvent {
    public BlockUserEvent(boolean success, String message) {
        super(success, message);
    }

    public BlockUserEvent(boolean success) {
        super(success);
    }

    public BlockUserEvent() {
    }
}
