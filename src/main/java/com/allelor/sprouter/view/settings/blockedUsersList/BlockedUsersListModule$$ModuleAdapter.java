/*
 * Dagger 1 adapter for BlockedUsersListModule. It declares that the module injects the fragment's
 * members. getBindings registers one provides binding under the IBlockedUsersListView key, and
 * that binding calls module.provideHistoryChat.
 */
package com.allelor.sprouter.view.settings.blockedUsersList;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class BlockedUsersListModule$$ModuleAdapter extends ModuleAdapter<BlockedUsersListModule> {
    private static final String[] INJECTS = {"members/com.allelor.sprouter.view.settings.blockedUsersList.BlockedUsersListFragment"};
    /**
     * Empty arrays: the module has no static injections and includes no other modules.
     */
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public BlockedUsersListModule$$ModuleAdapter() {
        super(BlockedUsersListModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public void getBindings(BindingsGroup map, BlockedUsersListModule module) {
        // Any request for IBlockedUsersListView in this graph is answered by this binding.
        map.contributeProvidesBinding("com.allelor.sprouter.view.settings.blockedUsersList.IBlockedUsersListView", new ProvideHistoryChatProvidesAdapter(module));
    }

    public static final class ProvideHistoryChatProvidesAdapter extends ProvidesBinding<IBlockedUsersListView> implements Provider<IBlockedUsersListView> {
        private final BlockedUsersListModule module;

        public ProvideHistoryChatProvidesAdapter(BlockedUsersListModule module) {
            // The true marks the binding as a singleton, matching @Singleton on the module method.
            // The last two arguments name the module class and the method.
            super("com.allelor.sprouter.view.settings.blockedUsersList.IBlockedUsersListView", true, "com.allelor.sprouter.view.settings.blockedUsersList.BlockedUsersListModule", "provideHistoryChat");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public IBlockedUsersListView get() {
            // Returns the view the module was built with, which is the fragment passed in
            // getModules.
            return module.provideHistoryChat();
        }

    }

}
