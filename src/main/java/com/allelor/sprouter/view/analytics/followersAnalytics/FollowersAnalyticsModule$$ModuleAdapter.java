package com.allelor.sprouter.view.analytics.followersAnalytics;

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
public final class FollowersAnalyticsModule$$ModuleAdapter extends ModuleAdapter<FollowersAnalyticsModule> {
  /**
   * Only the fragment's members key is listed, so this module's graph can inject that fragment.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.analytics.followersAnalytics.FollowersAnalyticsFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FollowersAnalyticsModule$$ModuleAdapter() {
    super(FollowersAnalyticsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, FollowersAnalyticsModule module) {
    // The view is registered under the interface's full name, which must match the key an
    // injection point asks for.
    map.contributeProvidesBinding("com.allelor.sprouter.view.analytics.followersAnalytics.IFollowersAnalyticsView", new ProvideSettingsViewProvidesAdapter(module));
  }

  /**
   * A {@code Provides}-annotated method that needs to be linked in the object graph.
   * This is used to inject its dependencies and insert it as a binding in the graph.
   */
    public static final class ProvideSettingsViewProvidesAdapter extends ProvidesBinding<IFollowersAnalyticsView> implements Provider<IFollowersAnalyticsView> {
      private final FollowersAnalyticsModule module;

    public ProvideSettingsViewProvidesAdapter(FollowersAnalyticsModule module) {
      // The true flag marks the binding as singleton, matching @Singleton on the method. The last
      // two strings name the module class and method.
      super("com.allelor.sprouter.view.analytics.followersAnalytics.IFollowersAnalyticsView", true, "com.allelor.sprouter.view.analytics.followersAnalytics.FollowersAnalyticsModule", "provideSettingsView");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Delegates to the module, which always returns the view it was built with.
     */
    @Override public IFollowersAnalyticsView get() {
      return module.provideSettingsView();
    }
  }
}
