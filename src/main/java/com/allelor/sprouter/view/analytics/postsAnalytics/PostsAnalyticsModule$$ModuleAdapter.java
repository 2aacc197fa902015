package com.allelor.sprouter.view.analytics.postsAnalytics;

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
public final class PostsAnalyticsModule$$ModuleAdapter extends ModuleAdapter<PostsAnalyticsModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.analytics.postsAnalytics.PostsAnalyticsFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PostsAnalyticsModule$$ModuleAdapter() {
    super(PostsAnalyticsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, PostsAnalyticsModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.analytics.postsAnalytics.IPostsAnalyticsView", new ProvidePostsAnalyticsViewProvidesAdapter(module));
  }

  /**
   * A {@code Provides}-annotated method that needs to be linked in the object graph.
   * This is used to inject its dependencies and insert it as a binding in the graph.
   */
  public static final class ProvidePostsAnalyticsViewProvidesAdapter extends ProvidesBinding<IPostsAnalyticsView> implements Provider<IPostsAnalyticsView> {
    private final PostsAnalyticsModule module;

    public ProvidePostsAnalyticsViewProvidesAdapter(PostsAnalyticsModule module) {
      super("com.allelor.sprouter.view.analytics.postsAnalytics.IPostsAnalyticsView", true, "com.allelor.sprouter.view.analytics.postsAnalytics.PostsAnalyticsModule", "providePostsAnalyticsView");
      this.module = module;
      setLibrary(false);
    }

    @Override public IPostsAnalyticsView get() {
      return module.providePostsAnalyticsView();
    }
  }
}
