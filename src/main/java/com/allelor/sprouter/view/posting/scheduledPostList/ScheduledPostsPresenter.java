/*
 * Connects the scheduled-posts screen to PostService. Fetch, delete and post-now requests go out
 * through the service. Fetch and delete results come back as sticky EventBus events, and the two
 * subscriber methods turn them into calls on the view.
 */
package com.allelor.sprouter.view.posting.scheduledPostList;

import android.text.TextUtils;

import com.allelor.sprouter.data.model.PostNow;
import com.allelor.sprouter.data.model.event.GetScheduledPostHistoryEvent;
import com.allelor.sprouter.data.model.event.PostDeleteEvent;
import com.allelor.sprouter.data.service.PostService;
import com.allelor.sprouter.view.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScheduledPostsPresenter extends BasePresenter {
    IScheduledPostsView view;
    private final PostService service;

    @Inject
    ScheduledPostsPresenter(IScheduledPostsView view, PostService service) {
        this.view = view;
        this.service = service;
    }

    public void start(int offsetNumber,boolean isFirstPage) {
        if (isFirstPage){
            // Only the first page shows the full-screen loader; later pages rely on the fragment's
            // bottom progress image.
            view.showLoader();
        }
        service.fetchScheduledPostHistory(offsetNumber);
    }

    @Subscribe(sticky = true)
    public void onGetScheduledPosts(GetScheduledPostHistoryEvent event) {
        view.hideLoader();
        // Remove the sticky event
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        if (event.isSuccess()) {
            // A successful but empty page tells the fragment the list has ended.
            if (event.getScheduledPostUpdateResponse().size() > 0) {
                view.updatePostStatus(event.getScheduledPostUpdateResponse());
            } else {
                view.showEmpty();
                view.paginationEnd(true);
            }

        } else if (!TextUtils.isEmpty(event.getErrorMsg())) {
            // Passing false asks for the non-snackbar display. The fragment's override also rolls
            // back its page offset here.
            view.showNetworkError(event.getErrorMsg(), false);
        } else if (event.getValidationError() != null) {
        }

    }


    @Subscribe(sticky = true)
    public void onScheduledPostDelete(PostDeleteEvent event) {
        // Hide the progress bar
        view.hideProgress();
        // Remove the sticky event
        EventBus.getDefault().removeStickyEvent(event.getClass());
        if (event.isSuccess()) {
            view.deleteSuccess(event.getErrorMsg(),event.isSuccess());
            view.showEmpty();
        } else {
            view.deleteFailed(event.getErrorMsg());
        }
    }


    public void deletePost(int postId) {
        view.showProgress("Deleting Post");
        service.deleteScheduledPost(postId);
    }

    public void postNow(int postId,int position) {
        final Date date = new Date();
        // The timestamp is formatted in the device's default time zone; Locale.US keeps the digits
        // ASCII.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        final String createdDate = dateFormat.format(date);
        service.postNow(new PostNow(postId,createdDate));
        // Success is reported as soon as the request is handed to the service, without waiting for
        // any result.
        view.postStatusSuccess(position);
        view.showEmpty();
    }

    public void onPullToRefresh(int offset) {
        // Unlike start, a refresh shows no loader.
        service.fetchScheduledPostHistory(offset);
    }

}
