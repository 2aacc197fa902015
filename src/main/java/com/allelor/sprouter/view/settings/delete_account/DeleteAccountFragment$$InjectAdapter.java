package com.allelor.sprouter.view.settings.delete_account;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeleteAccountFragment$$InjectAdapter extends Binding<DeleteAccountFragment> implements MembersInjector<DeleteAccountFragment>, Provider<DeleteAccountFragment> {
  private Binding<DeleteAccountPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public DeleteAccountFragment$$InjectAdapter() {
    // Keys are the class name and its "members/" form. false means a new fragment per request, not
    // a singleton.
    super("com.allelor.sprouter.view.settings.delete_account.DeleteAccountFragment", "members/com.allelor.sprouter.view.settings.delete_account.DeleteAccountFragment", false, DeleteAccountFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    presenter =
        (Binding<DeleteAccountPresenter>) linker.requestBinding("com.allelor.sprouter.view.settings.delete_account.DeleteAccountPresenter", DeleteAccountFragment.class, getClass().getClassLoader());
    // BaseFragment's fields come from its own members binding. The flags let that class have no
    // injectable members.
    supertype =
        (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", DeleteAccountFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member dependencies because the fragment is built with its no-arg constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance with all injectable members assigned.
   */
  @Override
  public DeleteAccountFragment get() {
    DeleteAccountFragment result = new DeleteAccountFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Copies the dependencies of {@code object} into its corresponding fields,
   * then injects the members of its supertype.
   */
  @Override
  public void injectMembers(DeleteAccountFragment object) {
    // Own field first, then the base class's fields.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
