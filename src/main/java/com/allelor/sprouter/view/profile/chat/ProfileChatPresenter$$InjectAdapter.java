/*
 * Supplies ProfileChatPresenter instances to a Dagger object graph. attach must run first: it
 * fills the six binding fields from the linker, and they stay null until then, so get or
 * injectMembers called earlier would throw. getDependencies reports those bindings for graph
 * checks. get builds the presenter from the five constructor bindings and then lets the
 * BasePresenter members binding fill inherited fields.
 */
package com.allelor.sprouter.view.profile.chat;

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
 * A binding representing an object's dependencies.
 */
public final class ProfileChatPresenter$$InjectAdapter extends Binding<ProfileChatPresenter> implements Provider<ProfileChatPresenter>, MembersInjector<ProfileChatPresenter> {
  private Binding<IProfileChatView> view;
  private Binding<UserService> userService;
  private Binding<FollowService> followService;
  /**
   * UserService is requested twice under the same key, once for userService and once for service,
   * because the presenter's constructor takes it twice.
   */
  private Binding<UserService> service;
  private Binding<NotificationService> notificationService;
  private Binding<BasePresenter> supertype;

  public ProfileChatPresenter$$InjectAdapter() {
    // The third argument, true, marks the binding as a singleton, matching the presenter's
    // @Singleton annotation.
    super("com.allelor.sprouter.view.profile.chat.ProfileChatPresenter", "members/com.allelor.sprouter.view.profile.chat.ProfileChatPresenter", true, ProfileChatPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    view = (Binding<IProfileChatView>) linker.requestBinding("com.allelor.sprouter.view.profile.chat.IProfileChatView", ProfileChatPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", ProfileChatPresenter.class, getClass().getClassLoader());
    followService = (Binding<FollowService>) linker.requestBinding("com.allelor.sprouter.data.service.FollowService", ProfileChatPresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", ProfileChatPresenter.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("com.allelor.sprouter.data.service.NotificationService", ProfileChatPresenter.class, getClass().getClassLoader());
    // The "members/" key asks only for BasePresenter's field injection, not for construction; the
    // false flag lets that binding exist even when it carries no @Inject members.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", ProfileChatPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(userService);
    getBindings.add(followService);
    getBindings.add(service);
    getBindings.add(notificationService);
    // supertype goes into the members set rather than the get set because it only fills fields of
    // an object that already exists.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully-provisioned instance satisfying the contract for
   * {@code Provider<ProfileChatPresenter>}.
   */
  @Override public ProfileChatPresenter get() {
    // Arguments follow the constructor's order: view, userService, followService, service,
    // notificationService, each resolved through its linked binding.
    ProfileChatPresenter result = new ProfileChatPresenter(view.get(), userService.get(), followService.get(), service.get(), notificationService.get());
    // Members are injected after construction, so inherited fields are set before the presenter is
    // handed out.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<ProfileChatPresenter>}.
   */
  @Override public void injectMembers(ProfileChatPresenter object) {
    supertype.injectMembers(object);
  }
}
