/*
 * Reports the outcome of a post status request: success carries a ScheduleStatusResponse, and
 * failure carries only an error message.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.response.ScheduleStatusResponse;

public class SchedulePostStatusEvent extends ErrorEvent {
    /**
     * This field is public and is also returned by getStatusUpdateResponse; it stays null when the
     * event was built from an error message.
     */
    public ScheduleStatusResponse scheduleStatusResponse;

    public SchedulePostStatusEvent(ScheduleStatusResponse scheduleStatusResponse) {
        super(true);
        this.scheduleStatusResponse = scheduleStatusResponse;
    }

    public SchedulePostStatusEvent(String errorMsg) {
        super(false, errorMsg);
    }
    public ScheduleStatusResponse getStatusUpdateResponse(){
        return scheduleStatusResponse;
    }
}
