/*
 * Describes LoginModule to Dagger's runtime graph. It declares that LoginFragment members can be
 * injected, and marks the module complete and a library with no includes, static injections or
 * overrides. It contributes one binding that answers requests for ILoginView by calling
 * provideLoginView on the module instance it is given.
 */
package com.allelor.sprouter.view.auth.login;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link LoginModule}.
 */
public final class LoginModule$$ModuleAdapter extends ModuleAdapter<LoginModule> {
  /**
   * A member-injection key is "members/" followed by the fully qualified class name, and it must
   * match LoginFragment's actual name for the fragment to be injectable.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.auth.login.LoginFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public LoginModule$$ModuleAdapter() {
    super(LoginModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, LoginModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.auth.login.ILoginView", new ProvideLoginViewProvidesAdapter(module));
  }

  /**
   * A binding for {@code ILoginView}.  This binding is used
   * to return an instance when one is injected.
   */
  public static final class ProvideLoginViewProvidesAdapter extends ProvidesBinding<ILoginView> implements Provider<ILoginView> {
    private final LoginModule module;

    public ProvideLoginViewProvidesAdapter(LoginModule module) {
      // The true flag makes the binding a singleton, matching @Singleton on provideLoginView, so
      // get() runs once per graph; the last two strings name the module and method in binding
      // errors.
      super("com.allelor.sprouter.view.auth.login.ILoginView", true, "com.allelor.sprouter.view.auth.login.LoginModule", "provideLoginView");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ILoginView get() {
      return module.provideLoginView();
    }
  }
}
