/*
 * Extends the application graph with the single view instance given to the constructor, so every
 * IScheduledPostsView request in this graph returns that object.
 */
package com.allelor.sprouter.view.posting.scheduledPostList;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(addsTo = ApplicationModule.class, injects = ScheduledPostsFragment.class)
class ScheduledPostsModule {
    private IScheduledPostsView view;

    ScheduledPostsModule(IScheduledPostsView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IScheduledPostsView provideSearchView() {
        return view;
    }
}
