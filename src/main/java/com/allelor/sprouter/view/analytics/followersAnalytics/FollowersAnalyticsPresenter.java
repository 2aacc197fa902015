package com.allelor.sprouter.view.analytics.followersAnalytics;

import com.allelor.sprouter.data.model.AnalyticDateRequest;
import com.allelor.sprouter.data.model.event.FollowersAnalyticEvent;
import com.allelor.sprouter.data.service.AnalyticsService;
import com.allelor.sprouter.view.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Asks for the follower analytics up to a date and hands the reply to the audience screen. The
 * reply comes back as a FollowersAnalyticEvent, sticky when the screen was not resumed yet.
 */
public class FollowersAnalyticsPresenter extends BasePresenter {

    private final IFollowersAnalyticsView view;
    private final AnalyticsService analyticsService;

    @Inject
    FollowersAnalyticsPresenter(IFollowersAnalyticsView view, AnalyticsService analyticsService) {
        this.view = view;
        this.analyticsService = analyticsService;
    }

    public void getFollowersAnalytics(AnalyticDateRequest analyticDateRequest) {
        view.showLoader();
        analyticsService.getFollowersAnalyticsData(analyticDateRequest);
    }

    @Subscribe(sticky = true)
    public void onFollowersAnalyticEvent(FollowersAnalyticEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        // A pull-to-refresh showed a progress dialog; the first load did not, and hiding is harmless.
        view.hideProgress();
        if (!isError(event, view, true)) {
            view.loadAnalyticsData(event.getFollowersAnalytics());
        }
    }
}
