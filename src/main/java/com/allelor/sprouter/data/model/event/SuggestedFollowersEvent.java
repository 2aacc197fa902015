/*
 * Reports the fetch of suggested followers: a SuggestedFollowers list on success, an error message
 * on failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.SuggestedFollowers;

import java.util.List;

public class SuggestedFollowersEvent extends ErrorEvent {

    private List<SuggestedFollowers> suggestedFollowers;

    /**
     * Keeps the list by reference, not as a copy, so later changes by the caller show through
     * getSuggestedFollowers.
     */
    public SuggestedFollowersEvent(List<SuggestedFollowers> data) {
        super(true);
        this.suggestedFollowers=data;
    }

    public SuggestedFollowersEvent(String errorMsg) {
        super(false, errorMsg);
    }

    public List<SuggestedFollowers> getSuggestedFollowers() {
        return suggestedFollowers;
    }
}
