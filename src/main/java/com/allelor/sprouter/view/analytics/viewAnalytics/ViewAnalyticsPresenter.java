package com.allelor.sprouter.view.analytics.viewAnalytics;

import com.allelor.sprouter.data.model.event.GetUserByIDEvent;
import com.allelor.sprouter.data.model.event.WebAnalyticEvent;
import com.allelor.sprouter.data.service.AnalyticsService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Asks for the web-view and QR-scan analytics and opens the profile of a user tapped in the top
 * five. Replies come back as sticky events when the screen was not resumed yet.
 */
public class ViewAnalyticsPresenter extends BasePresenter {

    private final IViewAnalyticsView view;
    private final AnalyticsService analyticsService;
    private final UserService userService;
    private boolean isItemClicked = false;

    @Inject
    ViewAnalyticsPresenter(IViewAnalyticsView view, AnalyticsService analyticsService, UserService userService) {
        this.view = view;
        this.analyticsService = analyticsService;
        this.userService = userService;
    }

    public void getWebAnalytics() {
        view.showLoader();
        analyticsService.getWebAnalyticsData();
    }

    @Subscribe(sticky = true)
    public void onWebAnalyticEvent(WebAnalyticEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        // A pull-to-refresh showed a progress dialog; the first load did not, and hiding is harmless.
        view.hideProgress();
        if (!isError(event, view, true)) {
            view.loadAnalyticsData(event.getWebAnalytics());
        }
    }

    /**
     * Fetches the tapped user; isItemClicked marks the next GetUserByIDEvent as this screen's.
     */
    public void getUserByID(String uuid) {
        isItemClicked = true;
        view.showProgress();
        userService.getUserByID(uuid);
    }

    @Subscribe(sticky = true)
    public void onGetUserByIDEvent(GetUserByIDEvent event) {
        // A user fetched for another screen is left to that screen.
        if (!isItemClicked) return;
        isItemClicked = false;
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!isError(event, view, false)) {
            view.startProfileActivity(event.getUser());
        }
    }
}
