/*
 * Presenter for the YouTube feed screen: it starts feed and user requests through FeedService and
 * UserService, and their replies arrive as sticky events. Each handler first removes its sticky
 * event, then hides the loader or progress and branches on the result. youtubeData keeps the last
 * page received, and isVisible links a user lookup to its reply, so getUserByID must run before
 * the reply it expects.
 */
package com.allelor.sprouter.view.feeds.youtube;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.GetUserByIDEvent;
import com.allelor.sprouter.data.model.event.StartFragmentEvent;
import com.allelor.sprouter.data.service.FeedService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.feeds.youtube.model.YoutubeEvent;
import com.allelor.sprouter.view.feeds.youtube.model.YoutubeModel;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragmentBuilder;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives YouTube feed pages and user lookups as sticky EventBus events and forwards them to the
 * view. The YouTube page has no verify flow, so unlike its siblings it links no network.
 */
public class YoutubePresenter extends BasePresenter {
    private IYoutubeView view;
    private FeedService service;
    private UserService userService;

    /**
     * Gates the user handler, which only opens a profile when the request was made with this set.
     */
    Boolean isVisible = false;
    public List<YoutubeModel> youtubeData;

    @Inject
    YoutubePresenter(IYoutubeView view, FeedService service,
                     UserService userService) {
        this.view = view;
        this.service = service;
        this.userService = userService;
    }

    public void getYoutubVideos(int page, boolean isLoaderShow) {
        if (isLoaderShow)
            view.showLoader();
        service.getYoutubeFeeds(page);
    }

    @Subscribe(sticky = true)
    public void onGetYoutubeFeeds(YoutubeEvent event) {
        // Removing the sticky event stops it from being delivered again to a subscriber that
        // registers later.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        // Set before any check, so after a failed request this holds the event's null list.
        youtubeData = event.data;
        if ("Offline".equals(event.getErrorMsg())) {
            view.setLocalData();
            return;
        }
        // Any other failure carries no list.
        if (youtubeData == null) {
            view.showNetworkError(event.getErrorMsg(), true);
            return;
        }
        // An empty page shows the empty state and ends pagination; a non-empty one is passed to
        // the view.
        if (youtubeData.size() > 0) {
            view.updateYoutubeFeeds(event.data, true);
        } else {
            view.showEmpty();
            view.paginationEnd(true);
        }
    }

    public void getUserByID(String id, Boolean flag) {
        view.showProgress();
        isVisible = flag;
        userService.getUserByID(id);
    }

    @Subscribe(sticky = true)
    public void onEvent(GetUserByIDEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (isVisible) {
            if (!isError(event, view, true)) {
                // Cleared only when the lookup succeeds; after an error the flag keeps its value.
                isVisible = false;
                view.startProfileActivity(event.getUser());
            }
        }
    }

    public void searchUsers(User user) {
        EventBus.getDefault().post(new StartFragmentEvent(new GlobalSearchFragmentBuilder("mine").user(user).build(), true));
    }
}
