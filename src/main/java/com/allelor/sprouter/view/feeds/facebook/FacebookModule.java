/*
 * Dagger module that holds the IFacebookView passed to its constructor and provides that same
 * instance to the graph, so FacebookFragment's injected members can receive it.
 */
package com.allelor.sprouter.view.feeds.facebook;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for FacebookFragment; addsTo means it extends the application graph.
 */
@Module(
        addsTo = ApplicationModule.class,
        injects = {
                FacebookFragment.class
        }
)
class FacebookModule {
    private IFacebookView view;

    FacebookModule(IFacebookView view) {
        this.view = view;
    }

    @Singleton
    @Provides
    IFacebookView provideContactView() {
        return view;
    }
}
