/*
 * Dagger binding that builds DefaultIconPresenter through its injected constructor and then runs
 * BasePresenter's field injection. The linker resolves the view, service and supertype bindings in
 * attach before get can be called.
 */
package com.allelor.sprouter.view.profile.networks.defaultIcon;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DefaultIconPresenter$$InjectAdapter extends Binding<DefaultIconPresenter> implements Provider<DefaultIconPresenter>, MembersInjector<DefaultIconPresenter> {
  private Binding<IDefaultIconView> view;
  private Binding<UserService> service;
  private Binding<BasePresenter> supertype;

  public DefaultIconPresenter$$InjectAdapter() {
    // The true flag makes this a singleton binding, matching @Singleton on the presenter.
    super("com.allelor.sprouter.view.profile.networks.defaultIcon.DefaultIconPresenter", "members/com.allelor.sprouter.view.profile.networks.defaultIcon.DefaultIconPresenter", true, DefaultIconPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    view = (Binding<IDefaultIconView>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.defaultIcon.IDefaultIconView", DefaultIconPresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", DefaultIconPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", DefaultIconPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // view and service are constructor arguments, so they go into the get set. The supertype only
    // injects fields.
    getBindings.add(view);
    getBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DefaultIconPresenter get() {
    // Constructor injection happens first, then the inherited fields are filled by injectMembers.
    DefaultIconPresenter result = new DefaultIconPresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DefaultIconPresenter object) {
    supertype.injectMembers(object);
  }

}
