package com.allelor.sprouter.view.analytics.viewAnalytics;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link ViewAnalyticsModule}.
 */
@SuppressWarnings("ALL")
public final class ViewAnalyticsModule$$ModuleAdapter extends ModuleAdapter<ViewAnalyticsModule> {
  /**
   * Uses the "members/" key so the fragment can be field-injected as an entry point.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.analytics.viewAnalytics.ViewAnalyticsFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public ViewAnalyticsModule$$ModuleAdapter() {
    // Not complete: bindings this module lacks are expected from the graph it is added to.
    super(ViewAnalyticsModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*entryPoint*/, false /*complete*/);
  }

  @Override public void getBindings(BindingsGroup map, ViewAnalyticsModule module) {
    // The key is the interface's fully qualified name and must match the key dependents request.
    map.contributeProvidesBinding("com.allelor.sprouter.view.analytics.viewAnalytics.IViewAnalyticsView", new ProvideSettingsViewProvidesAdapter(module));
  }

  /**
   * A {@code Binding<IViewAnalyticsView>} implementation which satisfies
   * Dagger's infrastructure requirements for the {@code @Provides} method
   * {@link ViewAnalyticsModule#provideSettingsView()},
   * and can direct requests to that method.
   *
   * <p>Note that this implementation is {@linkplain dagger.internal.ProvidesBinding#singleton()
   * scoped} as required by the {@code @Singleton}
   * annotation on the declaration.
   */
  public static final class ProvideSettingsViewProvidesAdapter extends ProvidesBinding<IViewAnalyticsView> implements Provider<IViewAnalyticsView> {
    private final ViewAnalyticsModule module;

    public ProvideSettingsViewProvidesAdapter(ViewAnalyticsModule module) {
      // true scopes the binding as a singleton; the module class and method names identify its
      // source. Not marked as a library binding.
      super("com.allelor.sprouter.view.analytics.viewAnalytics.IViewAnalyticsView", true, "com.allelor.sprouter.view.analytics.viewAnalytics.ViewAnalyticsModule", "provideSettingsView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IViewAnalyticsView get() {
      return module.provideSettingsView();
    }
  }
}
