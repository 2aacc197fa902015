package com.allelor.sprouter.view.analytics.postsAnalytics;

import com.allelor.sprouter.data.model.AnalyticDateRequest;
import com.allelor.sprouter.data.model.event.PostsAnalyticEvent;
import com.allelor.sprouter.data.service.AnalyticsService;
import com.allelor.sprouter.view.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Asks for the posts analytics up to a date and hands the reply to the posts screen. The reply
 * comes back as a PostsAnalyticEvent, sticky when the screen was not resumed yet.
 */
public class PostsAnalyticsPresenter extends BasePresenter {

    private final IPostsAnalyticsView view;
    private final AnalyticsService analyticsService;

    @Inject
    PostsAnalyticsPresenter(IPostsAnalyticsView view, AnalyticsService analyticsService) {
        this.view = view;
        this.analyticsService = analyticsService;
    }

    public void getPostsAnalytics(AnalyticDateRequest analyticDateRequest) {
        view.showLoader();
        analyticsService.getPostAnalyticsData(analyticDateRequest);
    }

    @Subscribe(sticky = true)
    public void onPostsAnalyticEvent(PostsAnalyticEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        // A pull-to-refresh showed a progress dialog; the first load did not, and hiding is harmless.
        view.hideProgress();
        if (!isError(event, view, true)) {
            view.loadAnalyticsData(event.getPostAnalytics());
        }
    }
}
