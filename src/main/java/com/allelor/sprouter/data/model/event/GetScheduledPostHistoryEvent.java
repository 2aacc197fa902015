/*
 * Delivers scheduled posts as ScheduledPostResponse items on success, or an error message on
 * failure, with true or false passed to ErrorEvent accordingly.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.response.ScheduledPostResponse;

import java.util.List;

public class GetScheduledPostHistoryEvent extends ErrorEvent {

    public List<ScheduledPostResponse> postUpdateResponse;

    public GetScheduledPostHistoryEvent(List<ScheduledPostResponse> postUpdateResponse) {
        super(true);
        this.postUpdateResponse = postUpdateResponse;
    }

    public GetScheduledPostHistoryEvent(String errorMessage) {
        super(false, errorMessage);
    }

    /**
     * Reads the field named postUpdateResponse, which here holds ScheduledPostResponse items;
     * returns null for events built from an error message.
     */
    public List<ScheduledPostResponse> getScheduledPostUpdateResponse() {
        return postUpdateResponse;
    }
}
