/*
 * Dagger module added onto ApplicationModule's graph that gives out the view it was built with as
 * the single IYoutubeView, and getModules builds it with the fragment itself.
 */
package com.allelor.sprouter.view.feeds.youtube;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = {
                YoutubeFragment.class
        }
)
class YoutubeModule {

    private IYoutubeView view;

    YoutubeModule(IYoutubeView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IYoutubeView provideContactView() {
        return this.view;
    }
}
