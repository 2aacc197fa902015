/*
 * Hands the graph the IStreamLiveView given to its constructor, adding to the application graph so
 * StreamLiveFragment can be injected with that view.
 */
package com.allelor.sprouter.view.goLive.streamLive;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
        addsTo = ApplicationModule.class,
        injects = StreamLiveFragment.class
)
class StreamLiveModule {
    private IStreamLiveView view;

    StreamLiveModule(IStreamLiveView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IStreamLiveView provideSearchView() {
        return view;
    }
}
