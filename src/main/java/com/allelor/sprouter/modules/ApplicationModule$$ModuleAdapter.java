/*
 * Registers ApplicationModule with Dagger's runtime. It names the members-injection target, the
 * two included modules and the module flags, and contributes one binding that hands out the
 * module's Application. getBindings must receive the ApplicationModule instance that holds the
 * app, because the binding calls back into it on every get.
 */
package com.allelor.sprouter.modules;

import android.app.Application;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and its bindings.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.SprouterApplication", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
     UiModule.class, 
     DataModule.class, 
  };

  public ApplicationModule$$ModuleAdapter() {
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  /**
   * Contributes bindings provided by {@link ApplicationModule}.
   */
  @Override public void getBindings(BindingsGroup map, ApplicationModule module) {
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
  }

  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application>
      implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on
      // provideApplication. The last two arguments identify the providing class and method.
      super("android.app.Application", true, "com.allelor.sprouter.modules.ApplicationModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override public Application get() {
      return module.provideApplication();
    }
  }
}
