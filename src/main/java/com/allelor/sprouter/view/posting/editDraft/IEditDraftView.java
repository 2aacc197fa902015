package com.allelor.sprouter.view.posting.editDraft;

import com.allelor.sprouter.view.IBaseView;

import java.util.List;

/**
 * The edit draft screen, as its presenter and its pager adapter see it.
 */
public interface IEditDraftView extends IBaseView {

    void success(String message);

    /**
     * The draft was posted, scheduled or saved again; the screen hands off to Instagram or leaves.
     */
    void postStatusSuccess();

    /**
     * The pager dropped the media item at position.
     */
    void itemRemove(int position);

    /**
     * The draft was deleted (status true); the screen leaves.
     */
    void deleteSuccess(String message, boolean status);

    /**
     * The network with the slug was linked to the account from this screen.
     */
    void socialNetworkSuccess(String slug);

    void setHashTags(List<String> hashTags);
}
