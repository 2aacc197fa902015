/*
 * Dagger 1 module, added onto ApplicationModule's graph, that hands out the view it was
 * constructed with as ISplashView when SplashFragment is injected.
 */
package com.allelor.sprouter.view.splash.splash;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
      injects = SplashFragment.class,
        addsTo = ApplicationModule.class
)
class SplashModule {

    private ISplashView view;

    SplashModule(ISplashView view) {

        this.view = view;
    }

    @Provides
    @Singleton
    ISplashView provideLoginView() {

        return view;
    }

}
