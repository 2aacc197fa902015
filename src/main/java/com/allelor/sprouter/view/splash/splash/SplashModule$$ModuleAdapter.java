/*
 * Describes SplashModule to Dagger 1. It lists SplashFragment as the type the module can inject,
 * and getBindings registers a single provider for ISplashView. That provider calls
 * provideLoginView on the module instance it holds, so it returns the view the module was created
 * with.
 */
package com.allelor.sprouter.view.splash.splash;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Provides Dagger a description of the module.
 */
public final class SplashModule$$ModuleAdapter extends ModuleAdapter<com.allelor.sprouter.view.splash.splash.SplashModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.splash.splash.SplashFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SplashModule$$ModuleAdapter() {
    super(com.allelor.sprouter.view.splash.splash.SplashModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map,
      com.allelor.sprouter.view.splash.splash.SplashModule module) {
    // The binding key is the plain interface name with no qualifier, so any injection point in
    // this graph that asks for ISplashView gets this provider.
    map.contributeProvidesBinding("com.allelor.sprouter.view.splash.splash.ISplashView", new ProvideLoginViewProvidesAdapter(module));
  }

  /**
   * Provides Dagger a description of the module method.
   */
  public static final class ProvideLoginViewProvidesAdapter extends ProvidesBinding<com.allelor.sprouter.view.splash.splash.ISplashView>
      implements Provider<com.allelor.sprouter.view.splash.splash.ISplashView> {
    private final com.allelor.sprouter.view.splash.splash.SplashModule module;

    public ProvideLoginViewProvidesAdapter(com.allelor.sprouter.view.splash.splash.SplashModule module) {
      // The true flag marks the binding as a singleton, matching @Singleton on provideLoginView;
      // the last two strings name the module and the method.
      super("com.allelor.sprouter.view.splash.splash.ISplashView", true, "com.allelor.sprouter.view.splash.splash.SplashModule", "provideLoginView");
      this.module = module;
      setLibrary(false);
    }

    @Override public com.allelor.sprouter.view.splash.splash.ISplashView get() {
      return module.provideLoginView();
    }
  }
}
