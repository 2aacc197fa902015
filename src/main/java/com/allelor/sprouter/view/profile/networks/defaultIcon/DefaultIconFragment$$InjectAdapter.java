/*
 * Dagger binding that builds a DefaultIconFragment and fills its injected fields. The linker first
 * resolves the presenter, the view interface and the BaseFragment members binding in attach. After
 * that, get or injectMembers can pull values from those bindings.
 */
package com.allelor.sprouter.view.profile.networks.defaultIcon;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DefaultIconFragment$$InjectAdapter extends Binding<DefaultIconFragment> implements Provider<DefaultIconFragment>, MembersInjector<DefaultIconFragment> {
  private Binding<DefaultIconPresenter> presenter;
  private Binding<IDefaultIconView> iDefaultIconView;
  private Binding<BaseFragment> supertype;

  public DefaultIconFragment$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get call builds a new
    // fragment.
    super("com.allelor.sprouter.view.profile.networks.defaultIcon.DefaultIconFragment", "members/com.allelor.sprouter.view.profile.networks.defaultIcon.DefaultIconFragment", false, DefaultIconFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<DefaultIconPresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.defaultIcon.DefaultIconPresenter", DefaultIconFragment.class, getClass().getClassLoader());
    iDefaultIconView = (Binding<IDefaultIconView>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.defaultIcon.IDefaultIconView", DefaultIconFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for BaseFragment's field injection, not for a way to construct
    // one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", DefaultIconFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are field injections, so they go into the members set and the get set stays empty.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(iDefaultIconView);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DefaultIconFragment get() {
    DefaultIconFragment result = new DefaultIconFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DefaultIconFragment object) {
    object.presenter = presenter.get();
    object.iDefaultIconView = iDefaultIconView.get();
    // The subclass fields are set first, then injection runs for the fields declared on
    // BaseFragment.
    supertype.injectMembers(object);
  }

}
