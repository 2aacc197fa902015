/*
 * Creates and injects ChangePhNumberFragment for the dependency graph. attach resolves the
 * presenter binding and the BaseFragment members injector. injectMembers assigns the presenter
 * before handing the same object to the base-class injector. get builds a fresh fragment on each
 * call, so nothing is shared between instances here.
 */
package com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChangePhNumberFragment$$InjectAdapter extends Binding<ChangePhNumberFragment> implements Provider<ChangePhNumberFragment>, MembersInjector<ChangePhNumberFragment> {
  private Binding<ChangePhNumberPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public ChangePhNumberFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber.ChangePhNumberFragment", "members/com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber.ChangePhNumberFragment", false, ChangePhNumberFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<ChangePhNumberPresenter>) linker.requestBinding("com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber.ChangePhNumberPresenter", ChangePhNumberFragment.class, getClass().getClassLoader());
    // This members/ key fetches BaseFragment's field injector so that inherited fields are filled
    // too.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", ChangePhNumberFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are listed as field-injection needs only, since the fragment is built with its
    // no-argument constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChangePhNumberFragment get() {
    ChangePhNumberFragment result = new ChangePhNumberFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChangePhNumberFragment object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
