package com.allelor.sprouter.view.auth.business;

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
 * A {@code javax.inject.Provider} which:
 * <ol>
 * <li>Obtains values for annotated fields
 * <li>Calls {@link BusinessPresenter#BusinessPresenter} with the provided values
 * <li>Sets the value of package accessible fields
 * </ol>
 */
public final class BusinessPresenter$$InjectAdapter extends Binding<BusinessPresenter> implements Provider<BusinessPresenter>, MembersInjector<BusinessPresenter> {
  private Binding<IBusinessView> view;
  private Binding<AuthService> service;
  private Binding<UserService> userService;
  private Binding<BooleanPreference> rememberMe;
  private Binding<BasePresenter> supertype;

  public BusinessPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.auth.business.BusinessPresenter", "members/com.allelor.sprouter.view.auth.business.BusinessPresenter", true, BusinessPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IBusinessView>) linker.requestBinding("com.allelor.sprouter.view.auth.business.IBusinessView", BusinessPresenter.class, getClass().getClassLoader());
    service = (Binding<AuthService>) linker.requestBinding("com.allelor.sprouter.data.service.AuthService", BusinessPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", BusinessPresenter.class, getClass().getClassLoader());
    rememberMe = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.RememberMe()/com.allelor.module_commons.prefs.BooleanPreference", BusinessPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", BusinessPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers that are
   * included in the transitive closure but not injected into any of the
   * application's entry point (@Inject/@Provides) members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(userService);
    getBindings.add(rememberMe);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding's dependency.
   */
  @Override
  public BusinessPresenter get() {
    BusinessPresenter result = new BusinessPresenter(view.get(), service.get(), userService.get(), rememberMe.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects the dependencies of the given instance.
   */
  @Override
  public void injectMembers(BusinessPresenter object) {
    supertype.injectMembers(object);
  }
}
