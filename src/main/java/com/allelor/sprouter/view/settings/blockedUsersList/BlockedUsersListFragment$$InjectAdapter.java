/*
 * Dagger 1 binding for BlockedUsersListFragment. attach asks the linker for the presenter binding
 * and the BaseFragment members binding, and getDependencies reports both. injectMembers sets the
 * presenter field and then lets the BaseFragment binding fill the inherited fields. get builds a
 * new fragment and injects it the same way.
 */
package com.allelor.sprouter.view.settings.blockedUsersList;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BlockedUsersListFragment$$InjectAdapter extends Binding<BlockedUsersListFragment> implements Provider<BlockedUsersListFragment>, MembersInjector<BlockedUsersListFragment> {
    private Binding<BlockedUsersListPresenter> presenter;
    private Binding<BaseFragment> supertype;

    public BlockedUsersListFragment$$InjectAdapter() {
        // The plain key lets the graph provide the fragment and the "members/" key lets it inject
        // an existing one. The false marks the binding as not a singleton.
        super("com.allelor.sprouter.view.settings.blockedUsersList.BlockedUsersListFragment", "members/com.allelor.sprouter.view.settings.blockedUsersList.BlockedUsersListFragment", false, BlockedUsersListFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        presenter = (Binding<BlockedUsersListPresenter>) linker.requestBinding("com.allelor.sprouter.view.settings.blockedUsersList.BlockedUsersListPresenter", BlockedUsersListFragment.class, BlockedUsersListFragment$$InjectAdapter.class.getClassLoader());
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", BlockedUsersListFragment.class, BlockedUsersListFragment$$InjectAdapter.class.getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members-injection set because the fragment is built with its
        // no-argument constructor and needs neither of them for that.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public BlockedUsersListFragment get() {
        BlockedUsersListFragment result = new BlockedUsersListFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(BlockedUsersListFragment object) {
        // attach must have run first; until then the presenter binding is null.
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }

}
