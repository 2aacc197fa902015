package com.allelor.sprouter.view.profile.networks;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.modules.names.RememberMe;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.profile.customize.CustomizeNetworksFragmentBuilder;

import javax.inject.Inject;

/**
 * Presenter for the socials screen. It only navigates: to the reorder screen, and at the end of
 * sign-up to the main screen. It subscribes to no event, so its fragment does not register it on
 * the EventBus.
 */
public class YourSocialsPresenter extends BasePresenter {

    private final IYourSocialsView view;
    private final BooleanPreference rememberMe;

    @Inject
    YourSocialsPresenter(IYourSocialsView view, @RememberMe BooleanPreference rememberMe) {
        this.view = view;
        this.rememberMe = rememberMe;
    }

    /**
     * Opens the screen that puts the linked networks in the order the profile shows them. state is
     * this screen's own state ("register", "edit" or "token"), passed on.
     */
    void startCustomizeNetworks(String state) {
        startFragment(new CustomizeNetworksFragmentBuilder(state).build());
    }

    /**
     * Ends sign-up. The session is kept (the main screen sends a user without it back to sign-in),
     * then the main screen opens.
     */
    void finishRegistration() {
        rememberMe.set(true);
        view.openMainScreen();
    }
}
