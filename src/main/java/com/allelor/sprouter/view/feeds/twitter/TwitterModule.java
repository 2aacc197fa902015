/*
 * Dagger module that hands the view given to its constructor to anything injecting ITwitterView,
 * for graphs extending the ApplicationModule graph that inject TwitterFragment.
 */
package com.allelor.sprouter.view.feeds.twitter;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = {
                TwitterFragment.class
        }
)
class TwitterModule {
    private ITwitterView view;

    TwitterModule(ITwitterView view) {
        this.view = view;
    }

    @Singleton
    @Provides
    ITwitterView provideContactView(){
        return view;
    }
}
