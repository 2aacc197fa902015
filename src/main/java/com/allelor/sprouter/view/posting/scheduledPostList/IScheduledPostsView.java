/*
 * Callbacks that a scheduled-post list screen implements. ScheduledPostAdapter calls deletePost
 * and postNow from its row bottom sheet, passing the post id and the row position, and leaves the
 * actual work to the implementer.
 */
package com.allelor.sprouter.view.posting.scheduledPostList;

import com.allelor.sprouter.data.model.response.ScheduledPostResponse;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

public interface IScheduledPostsView extends IBaseView {

    void success(String message);

    void deleteSuccess(String message,boolean isEmpty);

    void deleteFailed(String errorMessage);

    void deletePost(int id,int position);

    void postNow(int id, int position);

    void clearList();

    void paginationEnd(Boolean value);

    void showLoader();

    void showEmpty();

    void postStatusSuccess(int id);

    void updatePostStatus(List<ScheduledPostResponse> list);

    void hideLoader();
}
