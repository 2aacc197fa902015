/*
 * Carries the outcome of a schedule action as an ErrorEvent, with no payload beyond the true or
 * false flag.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.module_commons.utils.validation.ValidationError;

public class ScheduleEvent extends ErrorEvent {

    public ScheduleEvent() {
        super(true);
    }

    public ScheduleEvent(String errorMsg) {
        super(false, errorMsg);
    }

    /**
     * This failure form carries a structured ValidationError instead of a plain message.
     */
    public ScheduleEvent(ValidationError error) {
        super(false, error);
    }
}
