package com.allelor.sprouter.view.analytics.socialsAnalytics;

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
public final class SocialsAnalyticsModule$$ModuleAdapter extends ModuleAdapter<SocialsAnalyticsModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.analytics.socialsAnalytics.SocialsAnalyticsFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SocialsAnalyticsModule$$ModuleAdapter() {
    super(SocialsAnalyticsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, SocialsAnalyticsModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.analytics.socialsAnalytics.ISocialsAnalyticsView", new ProvideSocialsAnalyticsViewProvidesAdapter(module));
  }

  /**
   * A {@code Provides}-annotated method that needs to be linked in the object graph.
   * This is used to inject its dependencies and insert it as a binding in the graph.
   */
  public static final class ProvideSocialsAnalyticsViewProvidesAdapter extends ProvidesBinding<ISocialsAnalyticsView> implements Provider<ISocialsAnalyticsView> {
    private final SocialsAnalyticsModule module;

    public ProvideSocialsAnalyticsViewProvidesAdapter(SocialsAnalyticsModule module) {
      super("com.allelor.sprouter.view.analytics.socialsAnalytics.ISocialsAnalyticsView", true, "com.allelor.sprouter.view.analytics.socialsAnalytics.SocialsAnalyticsModule", "provideSocialsAnalyticsView");
      this.module = module;
      setLibrary(false);
    }

    @Override public ISocialsAnalyticsView get() {
      return module.provideSocialsAnalyticsView();
    }
  }
}
