package com.allelor.sprouter.view.posting.draftList;

import com.allelor.sprouter.data.model.response.DraftListResponse;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

/**
 * The drafts list. id is the draft's own id and position its row in the adapter list when the
 * row's menu opened; both come from DraftAdapter.
 */
public interface IDraftView extends IBaseView {

    void deletePost(int id, int position);

    void deleteSuccess(String message, boolean isSuccess);

    void deleteFailed(String errorMessage);

    void paginationEnd(Boolean value);

    void showLoader();

    void hideLoader();

    void showEmpty();

    void updatePostStatus(List<DraftListResponse> list);
}
