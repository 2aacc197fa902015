/*
 * Delivers a user's post history as PostUpdateResponse items together with the userId it was
 * loaded for, or an error message.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.PostUpdateResponse;

import java.util.List;

public class GetPostHistoryEvent extends ErrorEvent {

    public List<PostUpdateResponse> postUpdateResponse;
    /**
     * Records which user the history was loaded for; only the success constructor sets it, so it
     * is null on failure.
     */
    public String userId;

    public GetPostHistoryEvent(List<PostUpdateResponse> postUpdateResponse, String userId) {
        super(true);
        this.postUpdateResponse = postUpdateResponse;
        this.userId = userId;
    }

    public GetPostHistoryEvent(String errorMessage) {
        super(false, errorMessage);
    }

    /**
     * Returns the same list as the public field, or null after failure.
     */
    public List<PostUpdateResponse> getPostUpdateResponse() {
        return postUpdateResponse;
    }
}
