package com.allelor.sprouter.view.feeds;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for FeedsFragment; addsTo means it extends the application graph, which also supplies the
 * FeedScreenTabTooltip preference.
 */
@Module(
        addsTo = ApplicationModule.class,
        injects = {
                FeedsFragment.class
        }
)
class FeedsModule {
    private IFeedsView view;

    FeedsModule(IFeedsView view) {
        this.view = view;
    }

    // Always returns the view passed to the constructor.
    @Singleton
    @Provides
    IFeedsView provideFeedsView() {
        return view;
    }
}
