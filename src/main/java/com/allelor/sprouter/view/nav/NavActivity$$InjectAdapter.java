/*
 * Supplies NavActivity instances to the Dagger object graph and fills the injected fields of
 * existing instances. The linker first calls attach, which resolves one binding for each injected
 * field plus the members binding of BaseActivity. getDependencies then reports all of these as
 * members-injection dependencies. Values can be read from the bindings only after that linking
 * step. get builds a NavActivity with its no-argument constructor and leaves all field filling to
 * injectMembers.
 */
package com.allelor.sprouter.view.nav;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injector for NavActivity
 */
public final class NavActivity$$InjectAdapter extends Binding<NavActivity> implements Provider<NavActivity>, MembersInjector<NavActivity> {
  /**
   * Each binding field stays null until attach runs, and injectMembers dereferences them, so
   * calling it before linking throws NullPointerException.
   */
  private Binding<AppContainer> appContainer;
  private Binding<StringPreference> accessToken;
  private Binding<BooleanPreference> rememberMe;
  private Binding<StringPreference> currentUserId;
  private Binding<StringPreference> fcmToken;
  private Binding<UserService> userService;
  private Binding<BooleanPreference> hasNotification;
  private Binding<BaseActivity> supertype;

  /**
   * The provider key is the plain class name and the members key adds the members/ prefix.
   * NOT_SINGLETON means get builds a new activity on every call.
   */
  public NavActivity$$InjectAdapter() {
    super("com.allelor.sprouter.view.nav.NavActivity", "members/com.allelor.sprouter.view.nav.NavActivity", NOT_SINGLETON, NavActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    appContainer = (Binding<AppContainer>) linker.requestBinding("com.allelor.sprouter.view.AppContainer", NavActivity.class, getClass().getClassLoader());
    // Qualified keys take the form qualifier annotation, slash, type. That is why accessToken,
    // currentUserId and fcmToken resolve to three different StringPreference bindings even though
    // they share a type.
    accessToken = (Binding<StringPreference>) linker.requestBinding("@com.allelor.module_commons.annotations.auth.AccessToken()/com.allelor.module_commons.prefs.StringPreference", NavActivity.class, getClass().getClassLoader());
    rememberMe = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.RememberMe()/com.allelor.module_commons.prefs.BooleanPreference", NavActivity.class, getClass().getClassLoader());
    currentUserId = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.CurrentUserId()/com.allelor.module_commons.prefs.StringPreference", NavActivity.class, getClass().getClassLoader());
    fcmToken = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ClientKey()/com.allelor.module_commons.prefs.StringPreference", NavActivity.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", NavActivity.class, getClass().getClassLoader());
    hasNotification = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.HasNotification()/com.allelor.module_commons.prefs.BooleanPreference", NavActivity.class, getClass().getClassLoader());
    // The parent's members binding is requested with mustHaveInjections false, so BaseActivity
    // does not need to declare injected fields of its own.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.allelor.sprouter.view.BaseActivity", NavActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members set and nothing into the get set, because get needs no
    // constructor arguments.
    injectMembersBindings.add(appContainer);
    injectMembersBindings.add(accessToken);
    injectMembersBindings.add(rememberMe);
    injectMembersBindings.add(currentUserId);
    injectMembersBindings.add(fcmToken);
    injectMembersBindings.add(userService);
    injectMembersBindings.add(hasNotification);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NavActivity get() {
    NavActivity result = new NavActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NavActivity object) {
    // Fields are assigned directly, so the injected fields in NavActivity must stay visible to
    // this class in the same package.
    object.appContainer = appContainer.get();
    object.accessToken = accessToken.get();
    object.rememberMe = rememberMe.get();
    object.currentUserId = currentUserId.get();
    object.fcmToken = fcmToken.get();
    object.userService = userService.get();
    object.hasNotification = hasNotification.get();
    // BaseActivity's own injected members are filled last, after this class's fields.
    supertype.injectMembers(object);
  }

}
