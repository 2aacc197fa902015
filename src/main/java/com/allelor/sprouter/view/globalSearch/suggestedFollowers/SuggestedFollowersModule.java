/*
 * Dagger module, added on top of ApplicationModule, that injects SuggestedFollowersFragment. It
 * provides as ISuggestedFollowersView the view it was constructed with.
 */
package com.allelor.sprouter.view.globalSearch.suggestedFollowers;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = {SuggestedFollowersFragment.class}
)
class SuggestedFollowersModule {

    private ISuggestedFollowersView view;

    SuggestedFollowersModule(ISuggestedFollowersView view) {
        this.view = view;
    }

    @Provides @Singleton ISuggestedFollowersView provideSearchView() {
        return view;
    }

}
