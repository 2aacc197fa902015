/*
 * Presenter for the custom-links screen. It turns a tile tap into navigation to the custom link
 * connect screen, built with the tapped network or with null for a new link, and starts that
 * screen through BasePresenter's startFragment.
 */
package com.allelor.sprouter.view.profile.networks.customLink;

import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.profile.networks.customLinkConnect.CustomLinkConnectFragmentBuilder;

import javax.inject.Inject;

public class LinksPresenter extends BasePresenter {

    private final ILinksView view;
    private final UserService service;

    @Inject
    LinksPresenter(ILinksView view, UserService service) {
        this.view = view;
        this.service = service;
    }

    public void openLinksConnectScreen(String networkSlug) {

    }

    /**
     * The adapter's variable is typed Network, so this overload is chosen even when it holds null.
     */
    public void openLinksConnectScreen(Network network) {
        this.startFragment(
                new CustomLinkConnectFragmentBuilder(network).build()
        );
    }
}
