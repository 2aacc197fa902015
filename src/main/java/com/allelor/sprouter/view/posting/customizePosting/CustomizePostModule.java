/*
 * Dagger 1 module added onto the application graph to inject CustomizePostFragment, supplying the
 * ICustomizePostView passed to its constructor.
 */
package com.allelor.sprouter.view.posting.customizePosting;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for {@link CustomizePostFragment}
 */

@dagger.Module(
        addsTo = ApplicationModule.class,
        injects = CustomizePostFragment.class
)
class CustomizePostModule {

    private ICustomizePostView view;

    CustomizePostModule(ICustomizePostView view) {
        this.view = view;
    }

    /**
     * Returns the constructor argument unchanged, so every injection receives that same object.
     */
    @Singleton
    @Provides
    ICustomizePostView provideSearchView() {
        return this.view;
    }
}
