/*
 * Drives the slide menu. Each start method creates one destination screen and passes it to the
 * inherited startFragment. logout shows a progress message on the view and asks the user service
 * to delete the push token under the client key. The view and service arrive through the
 * constructor, but clientKey is set by field injection only after construction, so it is null
 * inside the constructor and must not be read there.
 */
package com.allelor.sprouter.view.slidemenu;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.ClientKey;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.analytics.AnalyticsFragment;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragmentBuilder;
import com.allelor.sprouter.view.settings.blockedUsersList.BlockedUsersListFragment;
import com.allelor.sprouter.view.settings.contact.ContactFragment;
import com.allelor.sprouter.view.settings.preferences.PreferenceFragment;
import com.allelor.sprouter.view.settings.settings.SettingsFragment;
import com.allelor.sprouter.view.settings.socialMediaInfo.SocialMediaInfoFragment;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class SlideMenuPresenter extends BasePresenter {

    @ClientKey @Inject StringPreference clientKey;
    ISlideMenuView view;

    UserService service;

    @Inject
    SlideMenuPresenter(ISlideMenuView view, UserService service){
        this.view = view;
        this.service = service;
    }

    public void startContactFragment() {
        startFragment(new ContactFragment());
    }

    public void startSettingsFragment(){
        startFragment(new SettingsFragment());
    }

    public void startEditNetworksFragment(){
        startFragment(new YourSocialsFragmentBuilder("edit", "socials").build());
    }

    public void startSocialMediaInfoFragment(){
        startFragment(new SocialMediaInfoFragment());
    }

    public void startBlockedUsersListFragmemnt() {
        startFragment(new BlockedUsersListFragment());
    }

    public void logout() {
        view.showProgress("Logging out...");
        // clientKey.get() reads the preference at call time, so the value sent is whatever is
        // stored when logout runs.
        service.deletePushToken(clientKey.get());
    }

    public void startAnalyticsFragment() {
        startFragment(new AnalyticsFragment());
    }

    public void startPreferenceFragment(){
        startFragment(new PreferenceFragment());
    }
}
