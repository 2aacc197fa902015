package com.allelor.sprouter.view.chat.privte;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Binds IPrivateChatView to the instance passed in, scoped to the graph built on top of
 * ApplicationModule.
 */
@Module(
        library = true,
        injects = PrivateChatFragment.class,
        addsTo = ApplicationModule.class
)
class PrivateChatModule {
    private IPrivateChatView view;

    PrivateChatModule(IPrivateChatView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IPrivateChatView providePrivateChatView() {
        return this.view;
    }
}
