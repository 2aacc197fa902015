/*
 * Dagger module that adds to ApplicationModule, injects SocialMediaInfoFragment and supplies the
 * view it was built with.
 */
package com.allelor.sprouter.view.settings.socialMediaInfo;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = {
                SocialMediaInfoFragment.class
        }
)
class SocialMediaInfoModule {
    private ISocialMediaInfoView view;

    SocialMediaInfoModule(ISocialMediaInfoView view) {
        this.view = view;
    }

    // Every consumer in this graph receives the same constructor-supplied view instance.
    @Provides
    @Singleton
    ISocialMediaInfoView provideSettingsView(){
        return this.view;
    }

}
