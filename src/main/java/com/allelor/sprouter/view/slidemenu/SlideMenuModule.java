/*
 * Holds the view passed in at construction and hands out that same instance as the singleton
 * ISlideMenuView for SlideMenuFragment's graph.
 */
package com.allelor.sprouter.view.slidemenu;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * MVP Module that provides ISlideMenuView
 */
@dagger.Module(
        injects = SlideMenuFragment.class,
        addsTo = ApplicationModule.class
)
class SlideMenuModule {
    private ISlideMenuView view;

    SlideMenuModule(ISlideMenuView view){
        this.view = view;
    }

    @Provides
    @Singleton
    ISlideMenuView provideSearchView(){
        return this.view;
    }

}
