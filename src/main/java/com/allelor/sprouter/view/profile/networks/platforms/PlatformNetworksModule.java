/*
 * A module added on top of ApplicationModule that binds the object given to its constructor as
 * IPlatformNetworksView, so PlatformNetworksFragment's presenter can be built.
 */
package com.allelor.sprouter.view.profile.networks.platforms;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = {
                PlatformNetworksFragment.class,
        })

class PlatformNetworksModule {
    private IPlatformNetworksView view;

    PlatformNetworksModule(IPlatformNetworksView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IPlatformNetworksView provideNetworksView() {
        return view;
    }
}
