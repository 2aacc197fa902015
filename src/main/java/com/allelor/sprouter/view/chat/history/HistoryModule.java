/*
 * Dagger module that provides the IHistoryView passed to its constructor, letting HistoryFragment
 * bind itself as its own injected view.
 */
package com.allelor.sprouter.view.chat.history;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        library = true,
        injects = HistoryFragment.class,
        addsTo = ApplicationModule.class
)
class HistoryModule {
    private IHistoryView view;

    HistoryModule(IHistoryView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IHistoryView provideHistoryChat() {
        // Returns the same instance on every call, so each injected IHistoryView is this one.
        return this.view;
    }
}
