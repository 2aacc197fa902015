/*
 * Dagger module, added on top of ApplicationModule, that hands the fragment it was built with to
 * anything asking for IWebProfileView, such as WebProfilePresenter.
 */
package com.allelor.sprouter.view.profile.web.webProfile;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = {
                WebProfileFragment.class,
        }
)
class WebProfileModule {
    private IWebProfileView view;

    WebProfileModule(IWebProfileView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IWebProfileView provideSettingsView(){
        return view;
    }
}
