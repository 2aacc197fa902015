/*
 * Holds the view given when the graph is extended and offers it as ICustomLinkConnectView, so
 * anything injected into CustomLinkConnectFragment that needs that type gets this view.
 */
package com.allelor.sprouter.view.profile.networks.customLinkConnect;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Extends the application graph and serves CustomLinkConnectFragment only.
 */
@Module(addsTo = ApplicationModule.class, injects = CustomLinkConnectFragment.class)
class CustomLinkConnectModule {

    private ICustomLinkConnectView view;

    CustomLinkConnectModule(ICustomLinkConnectView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    ICustomLinkConnectView provideCustomLinkConnectView() {
        return view;
    }
}
