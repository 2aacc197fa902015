/*
 * Dagger binding for LoginPresenter. attach looks up one binding by key for each of the seven
 * constructor arguments, plus the members binding of BasePresenter, and getDependencies reports
 * them to the graph. get builds the presenter through its constructor and then passes it to the
 * supertype binding for field injection. attach must run before get or injectMembers, because both
 * read the fields it fills.
 */
package com.allelor.sprouter.view.auth.login;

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

public final class LoginPresenter$$InjectAdapter extends Binding<LoginPresenter> implements Provider<LoginPresenter>, MembersInjector<LoginPresenter> {
  private Binding<ILoginView> view;
  private Binding<AuthService> authService;
  private Binding<UserService> userService;
  private Binding<BooleanPreference> rememberMe;
  private Binding<StringPreference> accessToken;
  private Binding<StringPreference> currentUserId;
  private Binding<StringPreference> fcmToken;
  private Binding<BasePresenter> supertype;

  public LoginPresenter$$InjectAdapter() {
    // The first key provides instances and the second is the members-injection key. true marks the
    // binding as singleton, matching @Singleton on LoginPresenter.
    super("com.allelor.sprouter.view.auth.login.LoginPresenter", "members/com.allelor.sprouter.view.auth.login.LoginPresenter", true, LoginPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    view = (Binding<ILoginView>) linker.requestBinding("com.allelor.sprouter.view.auth.login.ILoginView", LoginPresenter.class, getClass().getClassLoader());
    authService = (Binding<AuthService>) linker.requestBinding("com.allelor.sprouter.data.service.AuthService", LoginPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", LoginPresenter.class, getClass().getClassLoader());
    // Qualified keys put the qualifier annotation before the type, so the three StringPreference
    // bindings stay distinct. fcmToken is resolved under the ClientKey qualifier, not under a name
    // of its own.
    rememberMe = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.RememberMe()/com.allelor.module_commons.prefs.BooleanPreference", LoginPresenter.class, getClass().getClassLoader());
    accessToken = (Binding<StringPreference>) linker.requestBinding("@com.allelor.module_commons.annotations.auth.AccessToken()/com.allelor.module_commons.prefs.StringPreference", LoginPresenter.class, getClass().getClassLoader());
    currentUserId = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.CurrentUserId()/com.allelor.module_commons.prefs.StringPreference", LoginPresenter.class, getClass().getClassLoader());
    fcmToken = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ClientKey()/com.allelor.module_commons.prefs.StringPreference", LoginPresenter.class, getClass().getClassLoader());
    // Unlike the other requests, this asks for the members-only key of BasePresenter and passes
    // two extra flags. It is only used to inject fields into an instance that already exists.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", LoginPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(authService);
    getBindings.add(userService);
    getBindings.add(rememberMe);
    getBindings.add(accessToken);
    getBindings.add(currentUserId);
    getBindings.add(fcmToken);
    // supertype goes into the members set rather than the get set, because it is never asked to
    // provide an instance.
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginPresenter get() {
    // Arguments must follow the constructor's parameter order. The three StringPreference values
    // are told apart only by position here.
    LoginPresenter result = new LoginPresenter(view.get(), authService.get(), userService.get(), rememberMe.get(), accessToken.get(), currentUserId.get(), fcmToken.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginPresenter object) {
    // Only the fields inherited from BasePresenter are injected. LoginPresenter receives
    // everything else through its constructor.
    supertype.injectMembers(object);
  }
}
