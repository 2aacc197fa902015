/*
 * Builds NotificationsPresenter for Dagger through constructor injection. attach resolves bindings
 * for the view, the notification, follow and user services, and BasePresenter's members. get
 * passes the four service and view values to the constructor and then fills the inherited fields
 * through injectMembers. attach must come first, because every binding field is null until it
 * runs.
 */
package com.allelor.sprouter.view.notifications;

import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.NotificationService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that constructs NotificationsPresenter through its injectable constructor.
 */
public final class NotificationsPresenter$$InjectAdapter extends Binding<NotificationsPresenter> implements Provider<NotificationsPresenter>,
        MembersInjector<NotificationsPresenter> {
  private Binding<INotificationsView> view;
  private Binding<NotificationService> service;
  private Binding<FollowService> connectionService;
  private Binding<UserService> userService;

  private Binding<BasePresenter> supertype;

  public NotificationsPresenter$$InjectAdapter() {
    // true marks the binding as a singleton, matching @Singleton on the presenter, so one
    // presenter is shared within the graph.
    super("com.allelor.sprouter.view.notifications.NotificationsPresenter", "members/com.allelor.sprouter.view.notifications.NotificationsPresenter", true,
        NotificationsPresenter.class);
  }

  @Override public void attach(Linker linker) {
    // Resolves to the INotificationsView that NotificationsModule provides, which is the fragment
    // that built the module.
    view = (Binding<INotificationsView>) linker.requestBinding("com.allelor.sprouter.view.notifications.INotificationsView", NotificationsPresenter.class,
        getClass().getClassLoader());
    service = (Binding<NotificationService>) linker.requestBinding("com.allelor.sprouter.data.service.NotificationService", NotificationsPresenter.class,
        getClass().getClassLoader());
    connectionService = (Binding<FollowService>) linker.requestBinding("com.allelor.sprouter.data.service.FollowService", NotificationsPresenter.class,
        getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", NotificationsPresenter.class,
        getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", NotificationsPresenter.class,
        getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments are get dependencies. Only the supertype is needed for members
    // injection.
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(connectionService);
    getBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  @Override public NotificationsPresenter get() {
    NotificationsPresenter result = new NotificationsPresenter(view.get(), service.get(), connectionService.get(), userService.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(NotificationsPresenter object) {
    // The presenter has no injected fields of its own, so members injection only delegates to
    // BasePresenter.
    supertype.injectMembers(object);
  }
}
