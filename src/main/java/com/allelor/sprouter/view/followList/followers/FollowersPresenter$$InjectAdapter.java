/*
 * Supplies FollowersPresenter instances to Dagger's object graph. attach must run before get or
 * injectMembers: it resolves bindings for the four constructor arguments and for BasePresenter's
 * injectable members. getDependencies reports these bindings to the graph. get builds the
 * presenter from the resolved arguments and then fills in the inherited members.
 */
package com.allelor.sprouter.view.followList.followers;

import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.NotificationService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FollowersPresenter$$InjectAdapter extends Binding<FollowersPresenter> implements Provider<FollowersPresenter>, MembersInjector<FollowersPresenter> {
  private Binding<IFollowersView> view;
  private Binding<FollowService> service;
  private Binding<UserService> userService;
  private Binding<NotificationService> notificationService;
  private Binding<BasePresenter> supertype;

  public FollowersPresenter$$InjectAdapter() {
    // The true flag marks the binding as a singleton, which matches the class's @Singleton, so the
    // graph hands out one shared presenter.
    super("com.allelor.sprouter.view.followList.followers.FollowersPresenter", "members/com.allelor.sprouter.view.followList.followers.FollowersPresenter", true, FollowersPresenter.class);
  }

  @Override public void attach(Linker linker) {
    view = (Binding<IFollowersView>) linker.requestBinding("com.allelor.sprouter.view.followList.followers.IFollowersView", FollowersPresenter.class, getClass().getClassLoader());
    service = (Binding<FollowService>) linker.requestBinding("com.allelor.sprouter.data.service.FollowService", FollowersPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", FollowersPresenter.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("com.allelor.sprouter.data.service.NotificationService", FollowersPresenter.class, getClass().getClassLoader());
    // BasePresenter is requested by its members key, with mustHaveInjections false and library
    // true, so it is only asked to inject fields and is never constructed.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", FollowersPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(userService);
    getBindings.add(notificationService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Constructor arguments come from the four get-bindings, and members declared in BasePresenter
   * are injected only after construction.
   */
  @Override public FollowersPresenter get() {
    FollowersPresenter result = new FollowersPresenter(view.get(), service.get(), userService.get(), notificationService.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FollowersPresenter object) {
    supertype.injectMembers(object);
  }

}
