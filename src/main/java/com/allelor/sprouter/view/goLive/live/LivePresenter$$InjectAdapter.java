/*
 * Lets the dependency-injection container build a LivePresenter. attach resolves the ILiveView and
 * UserService bindings and the BasePresenter members binding by key. getDependencies reports them.
 * get calls the constructor and then injects the inherited fields.
 */
package com.allelor.sprouter.view.goLive.live;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LivePresenter$$InjectAdapter extends Binding<LivePresenter> implements Provider<LivePresenter>, MembersInjector<LivePresenter> {
  private Binding<ILiveView> view;
  private Binding<UserService> service;
  private Binding<BasePresenter> supertype;

  public LivePresenter$$InjectAdapter() {
    // false means not a singleton: each get() returns a new presenter.
    super("com.allelor.sprouter.view.goLive.live.LivePresenter", "members/com.allelor.sprouter.view.goLive.live.LivePresenter", false, LivePresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<ILiveView>) linker.requestBinding("com.allelor.sprouter.view.goLive.live.ILiveView", LivePresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", LivePresenter.class, getClass().getClassLoader());
    // The "members/" key requests only field injection for the BasePresenter part of the
    // presenter.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", LivePresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor bindings and the supertype binding go into separate sets, because they are
    // used in different ways.
    getBindings.add(view);
    getBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LivePresenter get() {
    // Relies on attach having set the bindings; calling it earlier would dereference null fields.
    LivePresenter result = new LivePresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LivePresenter object) {
    supertype.injectMembers(object);
  }

}
