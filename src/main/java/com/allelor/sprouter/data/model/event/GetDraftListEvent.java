/*
 * Delivers the draft list as DraftListResponse items, or an error message when the list cannot be
 * obtained.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.response.DraftListResponse;

import java.util.List;

public class GetDraftListEvent extends ErrorEvent {

    /**
     * Set only on success, as the caller's list reference; the error constructor leaves it null,
     * and getDraftListResponse returns the same value.
     */
    public List<DraftListResponse> draftListResponse;

    public GetDraftListEvent(String errorMessage) {
        super(false, errorMessage);
    }

    public GetDraftListEvent(List<DraftListResponse> draftListResponse) {
        super(true);
        this.draftListResponse = draftListResponse;
    }

    public List<DraftListResponse> getDraftListResponse() {
        return draftListResponse;
    }

}
