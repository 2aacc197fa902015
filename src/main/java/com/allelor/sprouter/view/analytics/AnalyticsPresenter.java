package com.allelor.sprouter.view.analytics;

import com.allelor.sprouter.data.model.event.UserAnalyticEvent;
import com.allelor.sprouter.data.service.AnalyticsService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.analytics.followersAnalytics.FollowersAnalyticsFragment;
import com.allelor.sprouter.view.analytics.postsAnalytics.PostsAnalyticsFragment;
import com.allelor.sprouter.view.analytics.socialsAnalytics.SocialsAnalyticsFragment;
import com.allelor.sprouter.view.analytics.viewAnalytics.ViewAnalyticsFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Asks for the insights summary (followers, posts, profile views, network clicks) and opens the
 * screen behind each total. The reply comes back as a UserAnalyticEvent, sticky when the screen
 * was not resumed yet.
 */
public class AnalyticsPresenter extends BasePresenter {

    private final IAnalyticsView view;
    private final AnalyticsService analyticsService;

    @Inject
    AnalyticsPresenter(IAnalyticsView view, AnalyticsService analyticsService) {
        this.view = view;
        this.analyticsService = analyticsService;
    }

    public void getUsersAnalytics() {
        view.showLoader();
        analyticsService.getUsersAnalyticsData();
    }

    @Subscribe(sticky = true)
    public void onUserAnalyticEvent(UserAnalyticEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        // A pull-to-refresh showed a progress dialog; the first load did not, and hiding is harmless.
        view.hideProgress();
        if (!isError(event, view, true)) {
            view.loadAnalyticsData(event.getUserAnalytics());
        }
    }

    public void startFollowersAnalytics() {
        startFragment(new FollowersAnalyticsFragment());
    }

    public void startPostsAnalytics() {
        startFragment(new PostsAnalyticsFragment());
    }

    public void startViewAnalytics() {
        startFragment(new ViewAnalyticsFragment());
    }

    public void startSocialsAnalytics() {
        startFragment(new SocialsAnalyticsFragment());
    }
}
