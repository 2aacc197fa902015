/*
 * Supplies the fragment given to the constructor as the ISocialsAnalyticsView for the socials
 * presenter, in a graph added to ApplicationModule.
 */
package com.allelor.sprouter.view.analytics.socialsAnalytics;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module that represents objects necessary for the SocialsAnalyticsFragment
 */
@Module(
        addsTo = ApplicationModule.class,
        injects = {
                SocialsAnalyticsFragment.class
        }
)
class SocialsAnalyticsModule {

    private ISocialsAnalyticsView view;

    SocialsAnalyticsModule(ISocialsAnalyticsView view) {
        this.view = view;
    }

    // With @Singleton the graph reuses this one view for every request.
    @Provides @Singleton
    ISocialsAnalyticsView provideSocialsAnalyticsView() {
        return view;
    }

}
