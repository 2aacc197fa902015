/*
 * Dagger module, added to ApplicationModule's graph, that exposes the view it was built with as
 * INewChatListView, so NewChatListFragment is injected with itself.
 */
package com.allelor.sprouter.view.chat.newChatList;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = NewChatListFragment.class
)
class NewChatListModule {
    private INewChatListView view;

    NewChatListModule(INewChatListView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    INewChatListView provideConnectionsView() {
        return view;
    }
}
