/*
 * Dagger module that the fragment builds with itself, exposing that fragment as the IWebThemeView
 * singleton for injection.
 */
package com.allelor.sprouter.view.profile.web.webTheme;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = WebThemeFragment.class
)
class WebThemeModule {

    private IWebThemeView view;

    WebThemeModule(IWebThemeView view){
        this.view = view;
    }

    @Singleton
    @Provides
    IWebThemeView provideSettingsView(){
        return view;
    }
}
