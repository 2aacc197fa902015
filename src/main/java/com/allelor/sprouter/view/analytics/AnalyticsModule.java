package com.allelor.sprouter.view.analytics;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module that represents objects necessary for the AnalyticsFragment
 */
@Module(
        addsTo = ApplicationModule.class,
        injects = {
                AnalyticsFragment.class
        }
)
class AnalyticsModule {

    // The fragment passes itself in, so the presenter receives this exact view.
    private IAnalyticsView view;

    AnalyticsModule(IAnalyticsView view) {
        this.view = view;
    }

    @Provides @Singleton
    IAnalyticsView provideAnalyticsView() {
        return view;
    }

}
