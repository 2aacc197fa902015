package com.allelor.sprouter.view.posting.draftList;

import android.text.TextUtils;

import com.allelor.sprouter.data.model.event.GetDraftListEvent;
import com.allelor.sprouter.data.model.event.PostDeleteEvent;
import com.allelor.sprouter.data.service.PostService;
import com.allelor.sprouter.view.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Connects the drafts list to PostService. Pages and delete results arrive as sticky EventBus
 * events.
 */
public class DraftPresenter extends BasePresenter {
    IDraftView view;
    private final PostService service;

    @Inject
    DraftPresenter(IDraftView view, PostService service) {
        this.view = view;
        this.service = service;
    }

    /**
     * Fetches the page of drafts that starts at offsetNumber; the full-screen loader shows only for
     * the first page.
     */
    public void start(int offsetNumber, boolean isFirstPage) {
        if (isFirstPage) {
            view.showLoader();
        }
        service.fetchDraftList(offsetNumber);
    }

    /**
     * An empty page is the end of the list and stops further paging.
     */
    @Subscribe(sticky = true)
    public void onGetDrafts(GetDraftListEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        view.hideProgress();
        if (event.isSuccess()) {
            if (event.getDraftListResponse() != null && event.getDraftListResponse().size() > 0) {
                view.updatePostStatus(event.getDraftListResponse());
            } else {
                view.showEmpty();
                view.paginationEnd(true);
            }
        } else if (!TextUtils.isEmpty(event.getErrorMsg())) {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    @Subscribe(sticky = true)
    public void onDraftDelete(PostDeleteEvent event) {
        view.hideProgress();
        EventBus.getDefault().removeStickyEvent(event.getClass());
        if (event.isSuccess()) {
            view.deleteSuccess(event.getErrorMsg(), event.isSuccess());
            view.showEmpty();
        } else {
            view.deleteFailed(event.getErrorMsg());
        }
    }

    /**
     * The progress dialog stays up until the delete event arrives.
     */
    public void deletePost(int draftId) {
        view.showProgress("Deleting Draft");
        service.deleteDraft(draftId);
    }

    /**
     * Same fetch as start, without the full-screen loader.
     */
    public void onPullToRefresh(int offset) {
        service.fetchDraftList(offset);
    }
}
