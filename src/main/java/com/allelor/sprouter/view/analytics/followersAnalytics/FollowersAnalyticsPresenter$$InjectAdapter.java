package com.allelor.sprouter.view.analytics.followersAnalytics;

import com.allelor.sprouter.data.service.AnalyticsService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for FollowersAnalyticsPresenter. It builds the presenter from its constructor bindings and then
 * injects the BasePresenter members.
 */
public final class FollowersAnalyticsPresenter$$InjectAdapter extends Binding<FollowersAnalyticsPresenter> implements Provider<FollowersAnalyticsPresenter>, MembersInjector<FollowersAnalyticsPresenter> {
  private Binding<IFollowersAnalyticsView> view;
  private Binding<AnalyticsService> analyticsService;
  private Binding<BasePresenter> supertype;

  public FollowersAnalyticsPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.analytics.followersAnalytics.FollowersAnalyticsPresenter", "members/com.allelor.sprouter.view.analytics.followersAnalytics.FollowersAnalyticsPresenter", false, FollowersAnalyticsPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IFollowersAnalyticsView>) linker.requestBinding("com.allelor.sprouter.view.analytics.followersAnalytics.IFollowersAnalyticsView", FollowersAnalyticsPresenter.class, getClass().getClassLoader());
    analyticsService = (Binding<AnalyticsService>) linker.requestBinding("com.allelor.sprouter.data.service.AnalyticsService", FollowersAnalyticsPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", FollowersAnalyticsPresenter.class, getClass().getClassLoader(), false, true);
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
  public FollowersAnalyticsPresenter get() {
    FollowersAnalyticsPresenter result = new FollowersAnalyticsPresenter(view.get(), analyticsService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FollowersAnalyticsPresenter object) {
    supertype.injectMembers(object);
  }
}
