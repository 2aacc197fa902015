/*
 * Puts the view passed at construction, which is the fragment in getModules, into a graph that
 * extends ApplicationModule as ICustomizeNetworksView; the singleton provider returns that same
 * object each time.
 */
package com.allelor.sprouter.view.profile.customize;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        injects = CustomizeNetworksFragment.class,
        addsTo = ApplicationModule.class
)
class CustomizeNetworksModule {
    private ICustomizeNetworksView view;

    CustomizeNetworksModule(ICustomizeNetworksView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    ICustomizeNetworksView provideNetworksView(){
        return view;
    }
}
