/*
 * Supplies the fragment's extended object graph with the IPlatformConnectView passed to its
 * constructor.
 */
package com.allelor.sprouter.view.profile.networks.platformConnect;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Extends the application graph and serves PlatformConnectFragment only.
 */
@Module(addsTo = ApplicationModule.class, injects = PlatformConnectFragment.class)
class PlatformConnectModule {

    /**
     * Set once by the constructor and returned as the singleton binding.
     */
    private IPlatformConnectView view;

    PlatformConnectModule(IPlatformConnectView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IPlatformConnectView providePlatformConnectView() {
        return view;
    }
}
