/*
 * Wraps a list of draft updates; the constructor and setter keep the caller's list reference
 * rather than copying it.
 */
package com.allelor.sprouter.view.posting.customizeDraft.model;

import java.util.List;

public class CustomizeDraftUpdateModel {
    List<DraftUpdateModel> draft;

    public CustomizeDraftUpdateModel(List<DraftUpdateModel> draft) {
        this.draft = draft;
    }

    public List<DraftUpdateModel> getDraft() {
        return draft;
    }

    public void setDraft(List<DraftUpdateModel> draft) {
        this.draft = draft;
    }
}
