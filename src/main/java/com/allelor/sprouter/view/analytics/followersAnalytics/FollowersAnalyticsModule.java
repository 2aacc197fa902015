/*
 * Supplies the fragment as the IFollowersAnalyticsView binding in a graph that extends the
 * application module: provideSettingsView returns the constructor's view instance each time it is
 * called, and injects lists the fragment as the class this graph fills.
 */
package com.allelor.sprouter.view.analytics.followersAnalytics;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module that represents objects necessary for the FollowersAnalyticsFragment
 */

@Module(
        addsTo = ApplicationModule.class,
        injects = {
                FollowersAnalyticsFragment.class
        }
)
class FollowersAnalyticsModule {

    private IFollowersAnalyticsView view;

    FollowersAnalyticsModule(IFollowersAnalyticsView view) {
        this.view = view;
    }

    @Provides @Singleton
    IFollowersAnalyticsView provideSettingsView() {
        return view;
    }

}
