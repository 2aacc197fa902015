/*
 * Reports post deletion: plain success, a caller-chosen flag with a message, or a ValidationError
 * failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.module_commons.utils.validation.ValidationError;

public class PostDeleteEvent extends ErrorEvent {

    public PostDeleteEvent() {
        super(true);
    }

    /**
     * Takes the message first and the Boolean flag second, the reverse of the order used in the
     * ErrorEvent call.
     */
    public PostDeleteEvent(String response,Boolean success) {
        super(success,response);
    }

    public PostDeleteEvent(ValidationError error) {
        super(false, error);
    }
}
