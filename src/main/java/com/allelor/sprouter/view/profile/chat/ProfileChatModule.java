/*
 * Dagger module added on top of the ApplicationModule graph that supplies the IProfileChatView
 * given to its constructor, as a singleton, when injecting ProfileChatFragment.
 */
package com.allelor.sprouter.view.profile.chat;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = {
                ProfileChatFragment.class
        }
)
class ProfileChatModule {
    private IProfileChatView view;

    ProfileChatModule(IProfileChatView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IProfileChatView provideProfileChatView(){
        return view;
    }
}
