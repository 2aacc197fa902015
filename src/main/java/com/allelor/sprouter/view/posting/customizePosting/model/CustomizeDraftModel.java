/*
 * Wraps a list of DraftModel entries in one object; the constructor and setter store the given
 * list by reference, with no copy or null check.
 */
package com.allelor.sprouter.view.posting.customizePosting.model;

import java.util.List;

public class CustomizeDraftModel {

    List<DraftModel> draft;

    public CustomizeDraftModel(List<DraftModel> draft) {
        this.draft = draft;
    }

    public List<DraftModel> getDraft() {
        return draft;
    }

    public void setDraft(List<DraftModel> draft) {
        this.draft = draft;
    }
}
