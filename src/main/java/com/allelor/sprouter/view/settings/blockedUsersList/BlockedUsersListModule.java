/*
 * Dagger module that adds the blocked-users screen to the application graph. It keeps the view
 * passed to its constructor and provides it wherever IBlockedUsersListView is injected.
 */
package com.allelor.sprouter.view.settings.blockedUsersList;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        injects = BlockedUsersListFragment.class,
        addsTo = ApplicationModule.class,
        library = true)
public class BlockedUsersListModule {

    IBlockedUsersListView view;

    BlockedUsersListModule(IBlockedUsersListView view) {
        this.view = view;
    }

    /**
     * Singleton scope has no visible effect here, since every call returns the same constructor
     * argument.
     */
    @Provides
    @Singleton
    IBlockedUsersListView provideHistoryChat() {
        return view;
    }


}
