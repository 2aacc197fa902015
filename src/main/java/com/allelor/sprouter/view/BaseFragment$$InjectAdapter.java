/*
 * Dagger 1 binding that fills the injected fields of BaseFragment. attach asks the Linker for the
 * Application binding and for Fragment's members binding. getDependencies reports both bindings as
 * member-injection dependencies. injectMembers sets app and then hands the same object on to the
 * Fragment binding, so attach must have run first.
 */
package com.allelor.sprouter.view;

import android.app.Application;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment> implements MembersInjector<BaseFragment> {
  private Binding<Application> app;
  private Binding<Fragment> supertype;

  public BaseFragment$$InjectAdapter() {
    // The null provide key makes this a members-only binding: it can inject an existing
    // BaseFragment but never constructs one.
    super(null, "members/com.allelor.sprouter.view.BaseFragment", NOT_SINGLETON, BaseFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    app = (Binding<Application>) linker.requestBinding("android.app.Application", BaseFragment.class, getClass().getClassLoader());
    supertype = (Binding<Fragment>) linker.requestBinding("members/androidx.fragment.app.Fragment", BaseFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(app);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseFragment object) {
    object.app = app.get();
    supertype.injectMembers(object);
  }

}
