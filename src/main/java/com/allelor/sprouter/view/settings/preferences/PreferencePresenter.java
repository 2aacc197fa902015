/*
 * Handles navigation from the preferences screen. Each start method creates a new destination
 * fragment and hands it to BasePresenter's startFragment to switch to it. The view and user
 * service arrive through the injected constructor, and PreferenceModule binds the view to the
 * fragment.
 */
package com.allelor.sprouter.view.settings.preferences;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.appIcon.appIconScreen.AppIconFragment;
import com.allelor.sprouter.view.settings.contact.ContactFragment;
import com.allelor.sprouter.view.settings.settings.SettingsFragment;
import com.allelor.sprouter.view.settings.socialMediaInfo.SocialMediaInfoFragment;

import javax.inject.Inject;

public class PreferencePresenter extends BasePresenter {

    IPreferenceView view;
    UserService service;

    @Inject
    PreferencePresenter(IPreferenceView view, UserService service) {
        this.view = view;
        this.service = service;
    }


    /**
     * Each call creates a new instance, so no destination fragment is reused between taps.
     */
    public void startSettingsFragment() {
        SettingsFragment fragment = new SettingsFragment();
        startFragment(fragment);
    }


    public void startContactFragment() {
        ContactFragment fragment = new ContactFragment();
        startFragment(fragment);
    }


    public void startSocialMediaInfoFragment() {
        SocialMediaInfoFragment fragment = new SocialMediaInfoFragment();
        startFragment(fragment);
    }

    public void startAppIconFragment() {
        AppIconFragment fragment = new AppIconFragment();
        startFragment(fragment);
    }
}
