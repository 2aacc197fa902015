/*
 * Dagger 1 binding for the singleton AuthService. attach resolves UserService, AuthDomain, two
 * qualified StringPreference bindings and BaseService's members binding. getDependencies reports
 * the four constructor bindings apart from the members binding. get calls the constructor with
 * them in order and then runs BaseService member injection. Every binding field is null until
 * attach runs.
 */
package com.allelor.sprouter.data.service;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.domain.AuthDomain;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AuthService$$InjectAdapter extends Binding<AuthService> implements Provider<AuthService>, MembersInjector<AuthService> {
  private Binding<UserService> userService;
  private Binding<AuthDomain> domain;
  private Binding<StringPreference> accessToken;
  private Binding<StringPreference> fcmToken;
  private Binding<BaseService> supertype;

  public AuthService$$InjectAdapter() {
    // The true flag makes this a singleton binding, consistent with AuthService's @Singleton.
    super("com.allelor.sprouter.data.service.AuthService", "members/com.allelor.sprouter.data.service.AuthService", true, AuthService.class);
  }

  @Override
  public void attach(Linker linker) {
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", AuthService.class, getClass().getClassLoader());
    domain = (Binding<AuthDomain>) linker.requestBinding("com.allelor.sprouter.data.domain.AuthDomain", AuthService.class, getClass().getClassLoader());
    // A key with an annotation prefix selects a qualified binding: here, the StringPreference
    // marked @AccessToken rather than an unqualified one.
    accessToken = (Binding<StringPreference>) linker.requestBinding("@com.allelor.module_commons.annotations.auth.AccessToken()/com.allelor.module_commons.prefs.StringPreference", AuthService.class, getClass().getClassLoader());
    // The fcmToken slot is filled from the @ClientKey-qualified StringPreference, matching the
    // annotation on AuthService's fourth constructor parameter.
    fcmToken = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ClientKey()/com.allelor.module_commons.prefs.StringPreference", AuthService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.allelor.sprouter.data.service.BaseService", AuthService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(userService);
    getBindings.add(domain);
    getBindings.add(accessToken);
    getBindings.add(fcmToken);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AuthService get() {
    // Argument order must match AuthService's constructor: user service, domain, access-token
    // preference, client-key preference.
    AuthService result = new AuthService(userService.get(), domain.get(), accessToken.get(), fcmToken.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthService object) {
    supertype.injectMembers(object);
  }

}
