package com.allelor.sprouter.view.analytics.socialsAnalytics;

import com.allelor.sprouter.data.model.event.SocialAnalyticEvent;
import com.allelor.sprouter.data.service.AnalyticsService;
import com.allelor.sprouter.view.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Asks for the clicks on the user's linked networks and hands the reply to the socials screen.
 * The reply comes back as a SocialAnalyticEvent, sticky when the screen was not resumed yet.
 */
public class SocialsAnalyticsPresenter extends BasePresenter {

    private final ISocialsAnalyticsView view;
    private final AnalyticsService analyticsService;

    @Inject
    SocialsAnalyticsPresenter(ISocialsAnalyticsView view, AnalyticsService analyticsService) {
        this.view = view;
        this.analyticsService = analyticsService;
    }

    public void getSocialsAnalytics() {
        view.showLoader();
        analyticsService.getSocialAnalyticsData();
    }

    @Subscribe(sticky = true)
    public void onSocialAnalyticEvent(SocialAnalyticEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        // A pull-to-refresh showed a progress dialog; the first load did not, and hiding is harmless.
        view.hideProgress();
        if (!isError(event, view, true)) {
            view.loadAnalyticsData(event.getSocialAnalytics());
        }
    }
}
