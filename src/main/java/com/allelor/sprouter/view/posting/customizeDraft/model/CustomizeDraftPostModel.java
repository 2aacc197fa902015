/*
 * Holds a list of draft posts, exposed through getPostDraft and setPostDraft while the field
 * itself is named draft.
 */
package com.allelor.sprouter.view.posting.customizeDraft.model;

import java.util.List;

public class CustomizeDraftPostModel {
    List<DraftPostModel> draft;

    public CustomizeDraftPostModel(List<DraftPostModel> draft) {
        this.draft = draft;
    }

    public List<DraftPostModel> getPostDraft() {
        return draft;
    }

    public void setPostDraft(List<DraftPostModel> draft) {
        this.draft = draft;
    }
}
