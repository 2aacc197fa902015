/*
 * Supplies RegistrationPresenter instances to the dependency graph. attach looks up, by key
 * string, bindings for the four constructor arguments and for BasePresenter's member injection.
 * getDependencies reports those bindings to the graph. get builds the presenter from the four
 * bindings and then runs member injection. attach must run before get or injectMembers, since
 * every binding field stays null until then.
 */
package com.allelor.sprouter.view.auth.register;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.data.service.AuthService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of com.allelor.sprouter.view.auth.register.RegistrationPresenter.
 */
public final class RegistrationPresenter$$InjectAdapter extends Binding<RegistrationPresenter> implements Provider<RegistrationPresenter>, MembersInjector<RegistrationPresenter> {
  private Binding<IRegistrationView> view;
  private Binding<AuthService> service;
  private Binding<UserService> userService;
  private Binding<BooleanPreference> rememberMe;
  private Binding<BasePresenter> supertype;

  public RegistrationPresenter$$InjectAdapter() {
    // Passes the provide key, the members key, true for singleton (matching the class's
    // @Singleton), and the class that requires it.
    super("com.allelor.sprouter.view.auth.register.RegistrationPresenter", "members/com.allelor.sprouter.view.auth.register.RegistrationPresenter", true, RegistrationPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
@SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IRegistrationView>) linker.requestBinding("com.allelor.sprouter.view.auth.register.IRegistrationView", RegistrationPresenter.class, getClass().getClassLoader());
    service = (Binding<AuthService>) linker.requestBinding("com.allelor.sprouter.data.service.AuthService", RegistrationPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", RegistrationPresenter.class, getClass().getClassLoader());
    // The key carries the @RememberMe qualifier, so it resolves to that specific BooleanPreference
    // rather than any unqualified one.
    rememberMe = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.RememberMe()/com.allelor.module_commons.prefs.BooleanPreference", RegistrationPresenter.class, getClass().getClassLoader());
    // This is a members-only key: it injects BasePresenter's @Inject fields into an existing
    // object and does not construct anything.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", RegistrationPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor arguments are reported as get bindings. The supertype goes in the members
    // set because it is used only through injectMembers.
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(userService);
    getBindings.add(rememberMe);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<RegistrationPresenter>}.
   */
  @Override
  public RegistrationPresenter get() {
    RegistrationPresenter result = new RegistrationPresenter(view.get(), service.get(), userService.get(), rememberMe.get());
    // Fields inherited from BasePresenter are filled only after construction. The constructor
    // therefore cannot rely on them.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<RegistrationPresenter>}.
   */
  @Override
  public void injectMembers(RegistrationPresenter object) {
    supertype.injectMembers(object);
  }

}
