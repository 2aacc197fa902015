package com.allelor.sprouter.view.appIcon.appIconScreen;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@link Module}s included in the {@code dagger.Module} {@link
 * AppIconModule}.
 * <p>
 * This class uses the {@code complete} and {@code library} elements of its
 * {@code @Module} annotation to specify whether the module should be
 * considered {@linkplain Module#complete() complete} and {@linkplain
 * Module#library() library} in isolation.
 */
public final class AppIconModule$$ModuleAdapter
    extends ModuleAdapter<AppIconModule> {
  /**
   * The "members/" prefix asks for field injection, so the graph may inject AppIconFragment's
   * fields with this module.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.appIcon.appIconScreen.AppIconFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public AppIconModule$$ModuleAdapter() {
    // The false before INCLUDES is the overrides flag; the module is complete and not a library,
    // so every binding it uses must resolve.
    super(AppIconModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, AppIconModule module) {
    // This key string must match the one AppIconPresenter's adapter requests, or linking fails.
    map.contributeProvidesBinding("com.allelor.sprouter.view.appIcon.appIconScreen.IAppIconView", new ProvideSettingsViewProvidesAdapter(module));
  }

  /**
   * Binds {@link com.allelor.sprouter.view.appIcon.appIconScreen.IAppIconView}
   * used to inject {@link AppIconModule#provideSettingsView}.
   * <p>
   * Note that an implementation of {@link javax.inject.Provider} should not be
   * used directly. This class is only intended to be consumed by the
   * Dagger injection framework.
   */
  public static final class ProvideSettingsViewProvidesAdapter
      extends ProvidesBinding<IAppIconView>
      implements Provider<IAppIconView> {
    private final AppIconModule module;

    public ProvideSettingsViewProvidesAdapter(AppIconModule module) {
      // true marks the binding singleton, matching @Singleton; the last two strings identify the
      // providing module and method.
      super("com.allelor.sprouter.view.appIcon.appIconScreen.IAppIconView", true, "com.allelor.sprouter.view.appIcon.appIconScreen.AppIconModule", "provideSettingsView");
      this.module = module;
      setLibrary(false);
    }

    @Override public IAppIconView get() {
      return module.provideSettingsView();
    }
  }
}
