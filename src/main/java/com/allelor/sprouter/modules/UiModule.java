/*
 * Dagger module that lists the screens allowed to receive injection and supplies the graph with
 * one AppContainer, taken from AppContainer.DEFAULT.
 */
package com.allelor.sprouter.modules;

import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.auth.AuthActivity;
import com.allelor.sprouter.view.chat.MessageActivity;
import com.allelor.sprouter.view.editPhoneNumber.ChangePhoneNumberActivity;
import com.allelor.sprouter.view.media.MediaActivity;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.notifications.NotificationActivity;
import com.allelor.sprouter.view.offline.OfflineFragment;
import com.allelor.sprouter.view.onBoardingScreens.OnBoardingActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;
import com.allelor.sprouter.view.sociallink.SocialLinkActivity;
import com.allelor.sprouter.view.sociallink.WebFragment;
import com.allelor.sprouter.view.splash.SplashActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * With complete = false these classes may depend on bindings from other modules, and library =
 * true stops unused bindings from failing graph validation.
 */
@Module(
        complete = false,
        library = true,
        injects = {
                SplashActivity.class,
                AuthActivity.class,
                NavActivity.class,
                OfflineFragment.class,
                ProfileActivity.class,
                SocialLinkActivity.class,
                WebFragment.class,
                OnBoardingActivity.class,
                ChangePhoneNumberActivity.class,
                MessageActivity.class,
                MediaActivity.class,
                NotificationActivity.class,
        }
)
public class UiModule {
    // Returns the shared DEFAULT field; @Singleton makes the graph call this once and reuse that
    // result.
    @Provides @Singleton
    AppContainer proveAppContainer() {
        return AppContainer.DEFAULT;
    }
}
