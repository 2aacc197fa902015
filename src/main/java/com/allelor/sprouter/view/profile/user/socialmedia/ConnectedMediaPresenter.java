/*
 * Handles the connected-media screen's view events. A network click is passed back to the view's
 * linkNetwork. The go-to-social action opens YourSocialsFragment with "edit" and "socials". A
 * click capture sends the network id to UserService. Dagger builds it with the fragment's
 * IConnectedMediaView, and ConnectedMediaPresenter$$Icepick saves and restores its user field.
 */
package com.allelor.sprouter.view.profile.user.socialmedia;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.HasNotification;
import com.allelor.sprouter.modules.names.ProfileAddSocialsTooltip;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.profile.NetworkClickHandler;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragmentBuilder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectedMediaPresenter extends BasePresenter implements NetworkClickHandler {

    private final UserService service;
    private final IConnectedMediaView view;

    @Inject
    ConnectedMediaPresenter(final UserService service, final IConnectedMediaView view, @ProfileAddSocialsTooltip BooleanPreference isProfileAddTooltipShow){
        this.view = view;
        this.service = service;
        this.isProfileAddTooltipShow = isProfileAddTooltipShow;
    }

    @Inject @HasNotification
    protected BooleanPreference hasNotification;
    private final BooleanPreference isProfileAddTooltipShow;

    /**
     * Must stay visible within the package, because ConnectedMediaPresenter$$Icepick reads and
     * writes it directly.
     */
    User user;


    @Override
    public void networkClick(String name) {
        view.linkNetwork(name);
    }

    @Override
    public void placeHolderDelete(Network item, int position) {

    }

    @Override
    public void openNetworkFragment() {
        // startFragment is inherited from BasePresenter.
        startFragment(new YourSocialsFragmentBuilder("edit", "socials").build());
    }

    @Override
    public void networkClickCapture(int networkId) {
        // The id is passed straight to the service; no result is handled here.
        service.networkClickCaptureApiCall(networkId);
    }

    @Override
    public void networkDeleteClick(Network networkRemove, int positionRemove) {

    }
}
