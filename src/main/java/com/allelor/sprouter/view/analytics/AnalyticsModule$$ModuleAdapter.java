package com.allelor.sprouter.view.analytics;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code Module}s. Uses this class to bootstrap the Dagger-generated implementation of
 * {@link dagger.ObjectGraph}.
 * <p>
 * This class is an application-internal implementation detail. Its public interface, including the
 * class name, may change between compiler releases and dependencies should be on the {@link
 * dagger.ObjectGraph} interface only.
 */
public final class AnalyticsModule$$ModuleAdapter extends ModuleAdapter<AnalyticsModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.analytics.AnalyticsFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AnalyticsModule$$ModuleAdapter() {
    super(AnalyticsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, AnalyticsModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.analytics.IAnalyticsView", new ProvideAnalyticsViewProvidesAdapter(module));
  }

  /**
   * A {@code Provides}-annotated method that needs to be linked in the object graph.
   * This is used to inject its dependencies and insert it as a binding in the graph.
   */
  public static final class ProvideAnalyticsViewProvidesAdapter extends ProvidesBinding<IAnalyticsView> implements Provider<IAnalyticsView> {
    private final AnalyticsModule module;

    public ProvideAnalyticsViewProvidesAdapter(AnalyticsModule module) {
      super("com.allelor.sprouter.view.analytics.IAnalyticsView", true, "com.allelor.sprouter.view.analytics.AnalyticsModule", "provideAnalyticsView");
      this.module = module;
      setLibrary(false);
    }

    @Override public IAnalyticsView get() {
      return module.provideAnalyticsView();
    }
  }
}
