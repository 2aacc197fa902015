/*
 * Holds the fragment it is built with and offers it as the IYourSocialsView binding.
 */
package com.allelor.sprouter.view.profile.networks;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Extends the application graph and serves YourSocialsFragment only.
 */
@Module(addsTo = ApplicationModule.class, injects = YourSocialsFragment.class)
class YourSocialsModule {

    private IYourSocialsView view;

    YourSocialsModule(IYourSocialsView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IYourSocialsView provideYourSocialsView() {
        // Always the same object, so the presenter reaches the fragment that created this module.
        return view;
    }
}
