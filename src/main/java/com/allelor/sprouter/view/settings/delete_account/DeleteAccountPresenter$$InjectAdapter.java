/*
 * Builds DeleteAccountPresenter for Dagger by constructor injection. attach resolves the
 * IDeleteAccountView and UserService bindings, plus members injection for BasePresenter. get
 * passes the first two to the constructor and then runs BasePresenter's member injection on the
 * new object. The linker must call attach before get, because the binding fields stay null until
 * then. The IDeleteAccountView instance comes from DeleteAccountModule's binding.
 */
package com.allelor.sprouter.view.settings.delete_account;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeleteAccountPresenter$$InjectAdapter extends Binding<DeleteAccountPresenter> implements MembersInjector<DeleteAccountPresenter>, Provider<DeleteAccountPresenter> {
  private Binding<IDeleteAccountView> view;
  private Binding<UserService> service;
  private Binding<BasePresenter> supertype;

  public DeleteAccountPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.settings.delete_account.DeleteAccountPresenter", "members/com.allelor.sprouter.view.settings.delete_account.DeleteAccountPresenter", false, DeleteAccountPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    view =
        (Binding<IDeleteAccountView>) linker.requestBinding("com.allelor.sprouter.view.settings.delete_account.IDeleteAccountView", DeleteAccountPresenter.class, getClass().getClassLoader());
    service =
        (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", DeleteAccountPresenter.class, getClass().getClassLoader());
    supertype =
        (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", DeleteAccountPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The view and service are constructor arguments, so they are listed as get dependencies,
    // while the supertype counts only as a members-injection dependency.
    getBindings.add(view);
    getBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance with all injectable members assigned.
   */
  @Override
  public DeleteAccountPresenter get() {
    DeleteAccountPresenter result = new DeleteAccountPresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of the supertype of {@code object}.
   */
  @Override
  public void injectMembers(DeleteAccountPresenter object) {
    // DeleteAccountPresenter declares no injected fields of its own, so only the base class
    // members are filled.
    supertype.injectMembers(object);
  }

}
