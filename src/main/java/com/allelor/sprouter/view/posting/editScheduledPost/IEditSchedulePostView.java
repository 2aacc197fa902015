package com.allelor.sprouter.view.posting.editScheduledPost;

import com.allelor.sprouter.view.IBaseView;

import java.util.List;

/**
 * The edit scheduled post screen, as its presenter and its pager adapter see it.
 */
public interface IEditSchedulePostView extends IBaseView {

    /**
     * The post was sent now or rescheduled; the screen leaves.
     */
    void postStatusSuccess();

    void deleteSuccess(String message, boolean status);

    void deleteFailed(String message);

    /**
     * The pager dropped the media item at position.
     */
    void itemRemove(int position);

    void setHashTags(List<String> hashTags);
}
