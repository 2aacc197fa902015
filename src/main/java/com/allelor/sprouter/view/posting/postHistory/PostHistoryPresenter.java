/*
 * Presenter for the post-history screen. Its request methods record which user id is being loaded
 * and ask PostService to fetch or delete posts. Results arrive later as sticky EventBus events,
 * and the two @Subscribe methods forward them to IPostHistoryView. The stored userId is the shared
 * state that lets onGetPostedMessage ignore responses meant for a different user.
 */
package com.allelor.sprouter.view.posting.postHistory;

import android.text.TextUtils;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.GetPostHistoryEvent;
import com.allelor.sprouter.data.model.event.PostDeleteEvent;
import com.allelor.sprouter.data.service.PostService;
import com.allelor.sprouter.modules.names.CurrentUserId;
import com.allelor.sprouter.view.BasePresenter;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class PostHistoryPresenter extends BasePresenter {
    private final IPostHistoryView view;
    private final PostService service;
    private final StringPreference currentUserId;
    String userId;
    User user;

    /**
     * Read once, when the presenter is constructed, from the Room database held by the
     * application. getPostHistory and pullToRefresh both use this user's id.
     */
    private final User roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();

    @Inject
    PostHistoryPresenter(final IPostHistoryView view, final PostService service, @CurrentUserId StringPreference currentUserId) {
        this.view = view;
        this.service = service;
        this.currentUserId = currentUserId;
    }

    @Subscribe(sticky = true)
    public void onGetPostedMessage(GetPostHistoryEvent event) {
        view.hideLoader();
        // Removing the sticky event keeps it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event.getClass());

        try{
            // An error message equal to "Offline" shows local data instead. A null message throws
            // here and is caught, so handling carries on to the success check.
            if (event.getErrorMsg().equals("Offline")) {
                view.setLocalData();
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if (event.isSuccess()) {
            final String userId = event.userId;
            // userId must be set by start or one of the fetch methods before a successful event
            // arrives. Responses for any other user are ignored.
            if (this.userId.equals(userId)) {
                if (event.getPostUpdateResponse().size() > 0){
                    view.updatePostStatus(event.getPostUpdateResponse(), true);
                }else {
                    view.showEmpty();
                    view.paginationEnd(true);
                }
            }
        } else {
            if (TextUtils.isEmpty(event.getErrorMsg())) {
                event.getValidationError();
            }
        }
    }

    public void start(int page,String type, User user) {
        this.userId = user.getId();
        view.showLoader();
        view.clearList();
        // Any other type leaves the list cleared and the loader showing, and sends no request.
        if ("mine".equals(type)) {
            service.getPostHistory(page,user.getId());
        } else if ("user".equals(type)) {
            service.getOtherPostHistory(user.getId(),page);
        }
    }
    public void getPostHistory(int page) {
        this.userId = roomUser.getId();
        service.getPostHistory(page, roomUser.getId());
    }

    public void pullToRefresh(int page) {
        this.userId = roomUser.getId();
        service.getPostHistory(page, roomUser.getId());
    }

    public void getOtherPostHistory(String userId, int page) {
        this.userId = userId;
        service.getOtherPostHistory(userId,page);
    }

    public void deletePost(int post_id) {
        view.showProgress("Deleting Post");
        service.deletePost(post_id);
    }

    @Subscribe(sticky = true)
    public void onPostDelete(PostDeleteEvent event) {
        view.hideProgress();
        EventBus.getDefault().removeStickyEvent(event.getClass());
        if (event.isSuccess()) {
            view.deleteSuccess(event.getErrorMsg(),event.isSuccess());
        } else {
            view.deleteFailed(event.getErrorMsg());
        }
    }
}
