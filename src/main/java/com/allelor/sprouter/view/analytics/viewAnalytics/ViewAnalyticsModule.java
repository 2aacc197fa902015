/*
 * Binds IViewAnalyticsView to the view given to the constructor, in a graph that extends
 * ApplicationModule and injects ViewAnalyticsFragment.
 */
package com.allelor.sprouter.view.analytics.viewAnalytics;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = ViewAnalyticsFragment.class
)
class ViewAnalyticsModule {
    private IViewAnalyticsView view;

    ViewAnalyticsModule(IViewAnalyticsView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IViewAnalyticsView provideSettingsView() {
        return view;
    }
}
