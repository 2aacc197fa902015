/*
 * Dagger module that supplies the IGlobalSearchView given to its constructor, extending
 * ApplicationModule's graph so that GlobalSearchFragment can be injected.
 */
package com.allelor.sprouter.view.globalSearch.list;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = GlobalSearchFragment.class
)
class GlobalSearchModule {

    private IGlobalSearchView view;

    GlobalSearchModule(IGlobalSearchView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IGlobalSearchView provideConnectionsView() {
        // The same instance passed at construction is returned every time.
        return this.view;
    }
}
