package com.allelor.sprouter.view.analytics.postsAnalytics;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module that represents objects necessary for the PostsAnalyticsFragment
 */
@Module(
        addsTo = ApplicationModule.class,
        injects = {
                PostsAnalyticsFragment.class
        }
)
class PostsAnalyticsModule {

    // The fragment passes itself in, so the presenter receives this exact view.
    private IPostsAnalyticsView view;

    PostsAnalyticsModule(IPostsAnalyticsView view) {
        this.view = view;
    }

    @Provides @Singleton
    IPostsAnalyticsView providePostsAnalyticsView() {
        return view;
    }

}
