package com.allelor.sprouter.view.settings.blockedUsersList;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for BlockedUsersListPresenter. It builds the presenter from its two constructor
 * bindings and then injects the BasePresenter members.
 */
public final class BlockedUsersListPresenter$$InjectAdapter extends Binding<BlockedUsersListPresenter> implements Provider<BlockedUsersListPresenter>, MembersInjector<BlockedUsersListPresenter> {
  private Binding<IBlockedUsersListView> view;
  private Binding<UserService> userService;
  private Binding<BasePresenter> supertype;

  public BlockedUsersListPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.settings.blockedUsersList.BlockedUsersListPresenter", "members/com.allelor.sprouter.view.settings.blockedUsersList.BlockedUsersListPresenter", false, BlockedUsersListPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The view key must equal the one BlockedUsersListModule registers.
    view = (Binding<IBlockedUsersListView>) linker.requestBinding("com.allelor.sprouter.view.settings.blockedUsersList.IBlockedUsersListView", BlockedUsersListPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", BlockedUsersListPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", BlockedUsersListPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public BlockedUsersListPresenter get() {
    BlockedUsersListPresenter result = new BlockedUsersListPresenter(view.get(), userService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BlockedUsersListPresenter object) {
    supertype.injectMembers(object);
  }
}
