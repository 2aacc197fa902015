/*
 * Delivers the CustomizeEditDraftResponse list for a customized draft, or an error message when
 * loading it fails.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.response.CustomizeEditDraftResponse;

import java.util.List;

public class GetCustomizeDraftDataEvent extends ErrorEvent {

    /**
     * Stays null after the error constructor; on success the caller's list is stored as given, not
     * copied, and may be empty.
     */
    public List<CustomizeEditDraftResponse> data;

    public GetCustomizeDraftDataEvent(String errorMessage) {
        super(false, errorMessage);
    }

    public GetCustomizeDraftDataEvent(List<CustomizeEditDraftResponse> data) {
        super(true);
        this.data = data;
    }

    public List<CustomizeEditDraftResponse> getData() {
        return this.data;
    }
}
