/*
 * Dagger 1 binding that builds SplashPresenter. attach asks the linker for one binding per
 * constructor argument plus a members binding for BasePresenter, getDependencies reports them so
 * the graph can be checked, and get constructs the presenter and then runs BasePresenter's member
 * injection on it. attach must run before get or injectMembers, because both read the bindings it
 * fills in.
 */
package com.allelor.sprouter.view.splash.splash;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.service.AuthService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SplashPresenter$$InjectAdapter extends Binding<SplashPresenter> implements Provider<SplashPresenter>, MembersInjector<SplashPresenter> {
  private Binding<ISplashView> view;
  private Binding<AuthService> authService;
  private Binding<UserService> userService;
  private Binding<BooleanPreference> rememberMe;
  private Binding<BooleanPreference> firstTimeUSer;
  private Binding<StringPreference> accessToken;
  private Binding<StringPreference> currentUserId;
  private Binding<StringPreference> fcmToken;
  private Binding<BasePresenter> supertype;

  public SplashPresenter$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix; the true
    // flag marks the binding as a singleton, in line with @Singleton on SplashPresenter.
    super("com.allelor.sprouter.view.splash.splash.SplashPresenter", "members/com.allelor.sprouter.view.splash.splash.SplashPresenter", true, SplashPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names; the qualified ones below prefix the qualifier
    // annotation, so the two BooleanPreference and three StringPreference arguments resolve to
    // distinct bindings.
    view = (Binding<ISplashView>) linker.requestBinding("com.allelor.sprouter.view.splash.splash.ISplashView", SplashPresenter.class, getClass().getClassLoader());
    authService = (Binding<AuthService>) linker.requestBinding("com.allelor.sprouter.data.service.AuthService", SplashPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", SplashPresenter.class, getClass().getClassLoader());
    rememberMe = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.RememberMe()/com.allelor.module_commons.prefs.BooleanPreference", SplashPresenter.class, getClass().getClassLoader());
    firstTimeUSer = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.FirstTimeUser()/com.allelor.module_commons.prefs.BooleanPreference", SplashPresenter.class, getClass().getClassLoader());
    accessToken = (Binding<StringPreference>) linker.requestBinding("@com.allelor.module_commons.annotations.auth.AccessToken()/com.allelor.module_commons.prefs.StringPreference", SplashPresenter.class, getClass().getClassLoader());
    currentUserId = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.CurrentUserId()/com.allelor.module_commons.prefs.StringPreference", SplashPresenter.class, getClass().getClassLoader());
    // The field name differs from the key: this is the ClientKey-qualified preference, which feeds
    // the constructor's last parameter.
    fcmToken = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ClientKey()/com.allelor.module_commons.prefs.StringPreference", SplashPresenter.class, getClass().getClassLoader());
    // Requests a members-only binding: BasePresenter's injectable members are filled in on an
    // existing object rather than a BasePresenter being constructed.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", SplashPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into the get set and the supertype into the members set, so the
    // linker can validate both before get is called.
    getBindings.add(view);
    getBindings.add(authService);
    getBindings.add(userService);
    getBindings.add(rememberMe);
    getBindings.add(firstTimeUSer);
    getBindings.add(accessToken);
    getBindings.add(currentUserId);
    getBindings.add(fcmToken);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SplashPresenter get() {
    // Arguments follow the @Inject constructor's parameter order; swapping two same-typed
    // preferences here would still compile but pass the wrong value.
    SplashPresenter result = new SplashPresenter(view.get(), authService.get(), userService.get(), rememberMe.get(), firstTimeUSer.get(), accessToken.get(), currentUserId.get(), fcmToken.get());
    // Constructor injection happens first, then superclass member injection, so inherited fields
    // are set before the instance is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashPresenter object) {
    // SplashPresenter declares no injected members of its own, so member injection is handed
    // entirely to BasePresenter's binding.
    supertype.injectMembers(object);
  }

}
