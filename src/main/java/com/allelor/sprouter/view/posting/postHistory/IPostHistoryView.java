/*
 * Declares the callbacks a post history screen provides on top of IBaseView. The adapter below
 * calls deletePost with a post id and list position when the user taps delete in its bottom sheet.
 */
package com.allelor.sprouter.view.posting.postHistory;

import com.allelor.sprouter.data.model.PostUpdateResponse;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

public interface IPostHistoryView extends IBaseView {

    void setLocalData();

    void clearList();

    void paginationEnd(Boolean isPaginationEnd);

    void updatePostStatus(List<PostUpdateResponse> realmList, Boolean data);

    void success(String message);

    void deletePost(int postId, int position);

    void deleteSuccess(String message, boolean isReset);

    void deleteFailed(String message);

    void showEmpty();

    void showLoader();

    void hideLoader();

}
