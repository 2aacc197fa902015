/*
 * Supplies the ILiveView given to the constructor as a singleton for LiveFragment, on top of the
 * application graph.
 */
package com.allelor.sprouter.view.goLive.live;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        injects = LiveFragment.class,
        addsTo = ApplicationModule.class
)
class LiveModule {

    private ILiveView view;

    LiveModule(ILiveView view) {
        this.view = view;
    }

    @Provides @Singleton ILiveView provideSearchView() {
        return view;
    }

}
