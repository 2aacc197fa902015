/*
 * Module added on top of the application graph for LinksFragment; it returns the view given to its
 * constructor as the single ILinksView.
 */
package com.allelor.sprouter.view.profile.networks.customLink;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(addsTo = ApplicationModule.class, injects = LinksFragment.class)
class LinksModule {

    private ILinksView view;

    LinksModule(ILinksView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    ILinksView provideNetworksView() {
        return view;
    }
}
