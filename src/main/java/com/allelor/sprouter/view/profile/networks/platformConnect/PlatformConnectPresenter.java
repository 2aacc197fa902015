/*
 * Drives the screen that links and unlinks a user's network accounts. Requests go out through
 * UserService, and results come back as sticky EventBus events that the @Subscribe methods handle.
 * createNetwork and sendNetworkData record the slug and visibility of the pending request.
 * onCreateEvent reports the result and may ask for a fresh user, and onMeEvent pushes the reloaded
 * network list to the view. Delete results also update the user row stored in the Room database.
 * Each request shows progress, and each of the three handlers hides it.
 */
package com.allelor.sprouter.view.profile.networks.platformConnect;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.PinterestBoardModel;
import com.allelor.sprouter.data.model.SocialUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.CreateNetworkEvent;
import com.allelor.sprouter.data.model.event.DeleteNetworkEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.NetworkVerifyTooltip;
import com.allelor.sprouter.utils.StringUtils;
import com.allelor.sprouter.view.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlatformConnectPresenter extends BasePresenter {

    private IPlatformConnectView view;
    private UserService service;
    /**
     * Slug of the pending link request; onMeEvent clears it once a user reload succeeds.
     */
    private String networkSlug;
    /**
     * Only a true value makes a successful create show a message, send analytics and possibly
     * reload the user.
     */
    boolean isVisible = false;
    private User roomUser;
    private final BooleanPreference isNetworkVerifytooltipShow;
    /**
     * True while the pending create is a verified link: UserService.sendNetworkDetail reloads the
     * user itself after posting CreateNetworkEvent, so onCreateEvent must not ask for a second
     * GetMeEvent (each one closes the screen).
     */
    private boolean isMeReloadedByService = false;

    @Inject
    PlatformConnectPresenter(IPlatformConnectView view, UserService service, @NetworkVerifyTooltip BooleanPreference isNetworkVerifytooltipShow) {
        this.view = view;
        this.service = service;
        this.isNetworkVerifytooltipShow = isNetworkVerifytooltipShow;
    }

    /**
     * Starts a plain username link. The pending state is written before the service call, so the
     * result event always sees it. isMeReloadedByService is reset because this path does not
     * reload the user on its own, which leaves the getMe call to onCreateEvent.
     */
    void createNetwork(String userName, String networkSlug,boolean isVisible) {
        Network network = new Network();
        network.setUsername(userName);
        network.setSlug(networkSlug);
        this.networkSlug = networkSlug;
        this.isVisible = isVisible;
        isMeReloadedByService = false;
        view.showProgress();
        service.createNetwork(network);
    }

    @Subscribe(sticky = true)
    public void onCreateEvent(CreateNetworkEvent event) {
        // Removing the sticky event at once keeps EventBus from delivering it again when this or a
        // later subscriber registers.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            // With isVisible false, a successful create is silent: no message, no analytics and no
            // user reload, although progress is still hidden above.
            if (isVisible) {
                view.success(String.format("Successfully linked %s!", StringUtils.capFirstLetter(event.getNetwork().getSlug())));
                view.sendAnalytics(event.getNetwork().getSlug(),"network_add");
                if (!isMeReloadedByService) {
                    service.getMe(false);
                }
            }
        } else {
            // Failures go to showNetworkError whatever isVisible holds.
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    /**
     * Deletion only shows progress and hands the network to the service; onDeleteEvent does the
     * rest.
     */
    void deleteNetwork(Network network) {
        view.showProgress();
        service.deleteNetwork(network);
    }

    @Subscribe(sticky = true)
    public void onDeleteEvent(DeleteNetworkEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.success(String.format("You have successfully removed %s account from your Sprouter profile.", StringUtils.capFirstLetter(event.getNetwork().getSlug())));
            view.sendAnalytics(event.getNetwork().getSlug(),"network_remove");
            // The cached user is read, the network is removed by its id and the row is written
            // back, so later Room reads see the removal without a getMe call.
            roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
            roomUser.removeNetwork(event.getNetwork().getId());
            SprouterApplication.roomDatabase.userHolderDao().updateUserData(roomUser);
            // The view is told which slug to clear, using the slug from the event rather than any
            // stored state.
            view.clearAllFields(event.getNetwork().getSlug());

        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    public void sendNetworkData(String slug, String token, String name,
                                String username, String email, String avatar, String expires_at, String expiresin, String refreshToken, String providerID, String nickname, String tokenSecret, List<FbPageModel> pageModels, List<PinterestBoardModel> boardsModels,
                                String gender,String birthday,String age_range,String location,String hometown) {
        SocialUser socialUser;
        // isVisible is forced to true, so a successful CreateNetworkEvent for this verified link
        // is always reported.
        networkSlug = slug;
        isVisible = true;
        socialUser = new SocialUser.Builder()
                .setSlug(slug)
                .setToken(token)
                .setName(name)
                .setUsername(username)
                .setEmail(email)
                .setAvatar(avatar)
                .setExpires_at(expires_at)
                .setExpires_in(expiresin)
                .setRefresh_token(refreshToken)
                .setProvider_id(providerID)
                .setNickname(nickname)
                .setToken_secret(tokenSecret)
                .setPageModels(pageModels)
                .setBoardsModels(boardsModels)
                .setIsVerified(true)
                .setGender(gender)
                .setDob(birthday)
                .setAge_range(age_range)
                .setLocation(location)
                .setHometown(hometown)
                .build();
        sendData(socialUser);
    }

    private void sendData(SocialUser socialUser) {
        // Set before the service call, so onCreateEvent skips its own getMe when the result
        // arrives.
        isMeReloadedByService = true;
        view.showProgress();
        service.sendNetworkDetail(socialUser);
    }

    @Subscribe(sticky = true)
    public void onMeEvent(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        // isError from BasePresenter decides the failure case. Only when it returns false is the
        // pending slug cleared and the view handed the user's current networks.
        if (!isError(event, view, true)) {
            networkSlug = null;
            view.setNetwork(event.getUser().getNetworks());
        }
    }

    public void checkTooltip() {
        // The preference is set before the tooltip is shown; once it reports as set, later calls
        // skip the tooltip.
        if (!isNetworkVerifytooltipShow.isSet()) {
            isNetworkVerifytooltipShow.set(true);
            view.showToolTip();
        }

    }

}
