/*
 * Presenter for the platform networks grid. Its one action opens the connect screen for a chosen
 * slug: it builds a fragment with PlatformConnectFragmentBuilder and hands it to BasePresenter's
 * startFragment.
 */
package com.allelor.sprouter.view.profile.networks.platforms;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectFragmentBuilder;

import javax.inject.Inject;

public class PlatformNetworksPresenter extends BasePresenter {

    private IPlatformNetworksView view;
    private UserService service;

    @Inject
    PlatformNetworksPresenter(IPlatformNetworksView view, UserService service) {
        this.view = view;
        this.service = service;
    }

    void startPlatformConnectScreen(String slug) {
        // The slug is passed unchanged to the builder, and nothing else about the network travels
        // with it.
        startFragment(new PlatformConnectFragmentBuilder(slug).build());
    }
}
