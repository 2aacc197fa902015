/*
 * Lets the Dagger 1 graph build and inject ProfilePresenter: attach looks up one binding per
 * dependency, getDependencies reports them to the graph, get constructs the presenter from eight
 * of them, and injectMembers then fills the injected field and the BasePresenter members. attach
 * must run before get or injectMembers, since the binding fields stay null until then.
 */
package com.allelor.sprouter.view.profile.user;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.NotificationService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProfilePresenter$$InjectAdapter extends Binding<ProfilePresenter> implements Provider<ProfilePresenter>, MembersInjector<ProfilePresenter> {
  private Binding<IProfileView> view;
  private Binding<UserService> service;
  private Binding<FollowService> followService;
  private Binding<NotificationService> notificationService;
  private Binding<StringPreference> currentUserId;
  private Binding<BooleanPreference> isMenuTooltipShow;
  private Binding<BooleanPreference> isTabTooltipShow;
  private Binding<BooleanPreference> isSocialsTooltipShow;
  private Binding<BooleanPreference> hasNotification;
  private Binding<BasePresenter> supertype;

  public ProfilePresenter$$InjectAdapter() {
    // The first key serves instance requests and the members/ key serves field injection; true
    // marks the binding as a singleton, matching the class's @Singleton.
    super("com.allelor.sprouter.view.profile.user.ProfilePresenter", "members/com.allelor.sprouter.view.profile.user.ProfilePresenter", true, ProfilePresenter.class);
  }

  @Override public void attach(Linker linker) {
    view = (Binding<IProfileView>) linker.requestBinding("com.allelor.sprouter.view.profile.user.IProfileView", ProfilePresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", ProfilePresenter.class, getClass().getClassLoader());
    followService = (Binding<FollowService>) linker.requestBinding("com.allelor.sprouter.data.service.FollowService", ProfilePresenter.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("com.allelor.sprouter.data.service.NotificationService", ProfilePresenter.class, getClass().getClassLoader());
    // Keys of the form @Qualifier()/Type pick the one preference bound under that qualifier, which
    // is how the four BooleanPreference bindings stay apart.
    currentUserId = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.CurrentUserId()/com.allelor.module_commons.prefs.StringPreference", ProfilePresenter.class, getClass().getClassLoader());
    isMenuTooltipShow = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ProfileMenuTooltip()/com.allelor.module_commons.prefs.BooleanPreference", ProfilePresenter.class, getClass().getClassLoader());
    isTabTooltipShow = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ProfileTabTooltip()/com.allelor.module_commons.prefs.BooleanPreference", ProfilePresenter.class, getClass().getClassLoader());
    isSocialsTooltipShow = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ProfileAddSocialsTooltip()/com.allelor.module_commons.prefs.BooleanPreference", ProfilePresenter.class, getClass().getClassLoader());
    hasNotification = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.HasNotification()/com.allelor.module_commons.prefs.BooleanPreference", ProfilePresenter.class, getClass().getClassLoader());
    // BasePresenter is looked up under its members/ key, so only its injected fields are handled
    // through this binding, never a constructor.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", ProfilePresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor arguments go into getBindings and field or supertype injection into
   * injectMembersBindings, so the graph links each before it is used.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(followService);
    getBindings.add(notificationService);
    getBindings.add(currentUserId);
    getBindings.add(isMenuTooltipShow);
    getBindings.add(isTabTooltipShow);
    getBindings.add(isSocialsTooltipShow);
    injectMembersBindings.add(hasNotification);
    injectMembersBindings.add(supertype);
  }

  /**
   * Argument order follows the constructor: view, services, current user id, then the menu, tab
   * and socials tooltip flags; swapping two BooleanPreference bindings here would still compile.
   */
  @Override public ProfilePresenter get() {
    ProfilePresenter result = new ProfilePresenter(view.get(), service.get(), followService.get(), notificationService.get(), currentUserId.get(), isMenuTooltipShow.get(), isTabTooltipShow.get(), isSocialsTooltipShow.get());
    injectMembers(result);
    return result;
  }

  /**
   * Sets hasNotification first, then hands the same object to BasePresenter's members binding; get
   * calls this right after construction, so the field is still unset inside the constructor.
   */
  @Override public void injectMembers(ProfilePresenter object) {
    object.hasNotification = hasNotification.get();
    supertype.injectMembers(object);
  }

}
