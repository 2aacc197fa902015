/*
 * Registers RegistrationModule with Dagger's runtime without reflection. The constructor hands
 * ModuleAdapter the module class, the injectable member key and the module flags. getBindings then
 * contributes a single provides binding, keyed on IRegistrationView, which forwards to the
 * module's provideRegistrationView.
 */
package com.allelor.sprouter.view.auth.register;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class RegistrationModule$$ModuleAdapter extends ModuleAdapter<RegistrationModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.auth.register.RegistrationFragment" };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public RegistrationModule$$ModuleAdapter() {
    super(RegistrationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, RegistrationModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.auth.register.IRegistrationView", new ProvideRegistrationViewProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider}.
   */
  public static final class ProvideRegistrationViewProvidesAdapter extends ProvidesBinding<IRegistrationView> implements Provider<IRegistrationView> {
    private final RegistrationModule module;

    public ProvideRegistrationViewProvidesAdapter(RegistrationModule module) {
      // The key must match the one contributed in getBindings. The true flag marks the binding as
      // a singleton, matching @Singleton. The module and method names identify the binding's
      // origin.
      super("com.allelor.sprouter.view.auth.register.IRegistrationView", true, "com.allelor.sprouter.view.auth.register.RegistrationModule", "provideRegistrationView");
      this.module = module;
      // Marks the binding as library so it is not reported as unused, in line with library = true
      // on the module.
      setLibrary(true);
    }

    @Override
    public IRegistrationView get() {
      return module.provideRegistrationView();
    }
  }
}
