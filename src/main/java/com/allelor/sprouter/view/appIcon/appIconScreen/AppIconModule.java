/*
 * Dagger module that adds to the ApplicationModule graph for injecting AppIconFragment, supplying
 * as IAppIconView the view instance handed to its constructor.
 */
package com.allelor.sprouter.view.appIcon.appIconScreen;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(addsTo = ApplicationModule.class, injects = {
        AppIconFragment.class
})
class AppIconModule {
    private IAppIconView view;

    AppIconModule(IAppIconView view) {
        this.view = view;
    }

    @Provides @Singleton
    IAppIconView provideSettingsView() {
        return view;
    }
}
