/*
 * Dagger module that hands out the view it was built with wherever IInstagramView is requested,
 * such as InstagramPresenter's constructor, and it injects InstagramFragment.
 */
package com.allelor.sprouter.view.feeds.instagram;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
        addsTo = ApplicationModule.class,
        injects = InstagramFragment.class
)
class InstagramModule {

    private IInstagramView view;

    InstagramModule(IInstagramView view) {
        this.view = view;
    }

    @Singleton
    @Provides
    IInstagramView provideContactView() {
        return view;
    }
}
