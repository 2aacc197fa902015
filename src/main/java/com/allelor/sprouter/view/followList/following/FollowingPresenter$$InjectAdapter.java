/*
 * Lets the injection graph build FollowingPresenter. attach resolves one binding per constructor
 * dependency, plus the BasePresenter members binding, by their string keys. getDependencies
 * reports them for graph checks. get then builds the presenter from the four resolved bindings and
 * applies the superclass field injection. attach must run before get or injectMembers, since both
 * read the bindings it fills.
 */
package com.allelor.sprouter.view.followList.following;

import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.NotificationService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FollowingPresenter$$InjectAdapter extends Binding<FollowingPresenter> implements Provider<FollowingPresenter>, MembersInjector<FollowingPresenter> {
  private Binding<IFollowingView> view;
  private Binding<FollowService> service;
  private Binding<NotificationService> notificationService;
  private Binding<UserService> userService;
  private Binding<BasePresenter> supertype;

  /**
   * The first key is for requests for the presenter itself and the second for member injection
   * alone; false marks it as not a singleton.
   */
  public FollowingPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.followList.following.FollowingPresenter", "members/com.allelor.sprouter.view.followList.following.FollowingPresenter", false, FollowingPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IFollowingView>) linker.requestBinding("com.allelor.sprouter.view.followList.following.IFollowingView", FollowingPresenter.class, getClass().getClassLoader());
    service = (Binding<FollowService>) linker.requestBinding("com.allelor.sprouter.data.service.FollowService", FollowingPresenter.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("com.allelor.sprouter.data.service.NotificationService", FollowingPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", FollowingPresenter.class, getClass().getClassLoader());
    // The members key asks only for BasePresenter's field injection, not for a constructed
    // BasePresenter.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", FollowingPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(notificationService);
    getBindings.add(userService);
    // The superclass binding is listed under member bindings, not get bindings, because it is only
    // used to inject fields into an existing object.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public FollowingPresenter get() {
    // The argument order must match the presenter's constructor: view, follow service,
    // notification service, then user service.
    FollowingPresenter result = new FollowingPresenter(view.get(), service.get(), notificationService.get(), userService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FollowingPresenter object) {
    // The presenter shows no injected fields of its own, so member injection passes straight to
    // the BasePresenter binding.
    supertype.injectMembers(object);
  }
}
