package com.allelor.sprouter.view.analytics.postsAnalytics;

import com.allelor.sprouter.data.service.AnalyticsService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for PostsAnalyticsPresenter. It builds the presenter from its constructor bindings and then
 * injects the BasePresenter members.
 */
public final class PostsAnalyticsPresenter$$InjectAdapter extends Binding<PostsAnalyticsPresenter> implements Provider<PostsAnalyticsPresenter>, MembersInjector<PostsAnalyticsPresenter> {
  private Binding<IPostsAnalyticsView> view;
  private Binding<AnalyticsService> analyticsService;
  private Binding<BasePresenter> supertype;

  public PostsAnalyticsPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.analytics.postsAnalytics.PostsAnalyticsPresenter", "members/com.allelor.sprouter.view.analytics.postsAnalytics.PostsAnalyticsPresenter", false, PostsAnalyticsPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IPostsAnalyticsView>) linker.requestBinding("com.allelor.sprouter.view.analytics.postsAnalytics.IPostsAnalyticsView", PostsAnalyticsPresenter.class, getClass().getClassLoader());
    analyticsService = (Binding<AnalyticsService>) linker.requestBinding("com.allelor.sprouter.data.service.AnalyticsService", PostsAnalyticsPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", PostsAnalyticsPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(analyticsService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public PostsAnalyticsPresenter get() {
    PostsAnalyticsPresenter result = new PostsAnalyticsPresenter(view.get(), analyticsService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PostsAnalyticsPresenter object) {
    supertype.injectMembers(object);
  }
}
