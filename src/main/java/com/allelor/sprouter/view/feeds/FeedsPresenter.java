package com.allelor.sprouter.view.feeds;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.model.event.OfflineEvent;
import com.allelor.sprouter.data.model.event.SearchQrCodeUsersEvent;
import com.allelor.sprouter.data.model.event.SearchUsersEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.FeedScreenTabTooltip;
import com.allelor.sprouter.view.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter of the Feeds hub. It looks up the user a profile link names, fetches the signed-in
 * user again when none is stored, and shows the tab tooltip once.
 */
public class FeedsPresenter extends BasePresenter {

    private IFeedsView view;
    private UserService userService;
    private BooleanPreference feedScreenTabTooltip;

    /**
     * Set while a profile-link lookup is pending, so search results meant for other screens are
     * left alone.
     */
    Boolean isScanning = false;
    /**
     * Set while getMe was asked for by this screen.
     */
    Boolean isMeRequested = false;
    private List<User> users;

    @Inject
    FeedsPresenter(IFeedsView view, UserService userService,
                   @FeedScreenTabTooltip BooleanPreference feedScreenTabTooltip) {
        this.view = view;
        this.userService = userService;
        this.feedScreenTabTooltip = feedScreenTabTooltip;
    }

    /**
     * Looks up the user whose name a profile link or QR code carries. The answer comes back as a
     * SearchQrCodeUsersEvent (failures as SearchUsersEvent).
     */
    public void getScannedUser(String userName, boolean isQr) {
        isScanning = true;
        view.showProgress();
        userService.searchUsers(userName, isQr);
    }

    @Subscribe(sticky = true)
    public void onSearchQrCodeEvent(SearchQrCodeUsersEvent event) {
        if (!isScanning) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event.getClass());
        isScanning = false;
        view.hideProgress();
        if (!isError(event, view, false)) {
            users = event.getUsers();
            // No match shows "Invalid scan". With one or more matches, only the first user's
            // profile is opened.
            if (users == null || users.size() == 0) {
                view.showResult("Invalid scan");
            } else {
                view.startProfileActivity(users.get(0));
            }
        }
    }

    /**
     * UserService reports a failed lookup as a SearchUsersEvent, whatever the query was.
     */
    @Subscribe(sticky = true)
    public void onSearchUsersEvent(SearchUsersEvent event) {
        if (!isScanning) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event.getClass());
        isScanning = false;
        view.hideProgress();
        isError(event, view, false);
    }

    /**
     * An offline lookup gets no search event, only the OfflineEvent, so the progress is dropped
     * here.
     */
    @Subscribe
    public void onOfflineEvent(OfflineEvent event) {
        if (isScanning) {
            isScanning = false;
            view.hideProgress();
        }
    }

    /**
     * Fetches the signed-in user; UserService stores it in Room before GetMeEvent is posted.
     */
    public void getMe() {
        isMeRequested = true;
        userService.getMe(false);
    }

    @Subscribe(sticky = true)
    public void onGetMeEvent(GetMeEvent event) {
        if (!isMeRequested) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event.getClass());
        isMeRequested = false;
        if (!isError(event, view, true)) {
            view.startProfile();
        }
    }

    public void checkTooltip() {
        // The preference is set before the tooltip is shown, so it appears at most once per stored
        // preference.
        if (!feedScreenTabTooltip.isSet()) {
            feedScreenTabTooltip.set(true);
            view.showToolTip();
        }
    }
}
