package com.allelor.sprouter.view.analytics.socialsAnalytics;

import com.allelor.sprouter.data.service.AnalyticsService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for SocialsAnalyticsPresenter. It builds the presenter from its constructor bindings and then
 * injects the BasePresenter members.
 */
public final class SocialsAnalyticsPresenter$$InjectAdapter extends Binding<SocialsAnalyticsPresenter> implements Provider<SocialsAnalyticsPresenter>, MembersInjector<SocialsAnalyticsPresenter> {
  private Binding<ISocialsAnalyticsView> view;
  private Binding<AnalyticsService> analyticsService;
  private Binding<BasePresenter> supertype;

  public SocialsAnalyticsPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.analytics.socialsAnalytics.SocialsAnalyticsPresenter", "members/com.allelor.sprouter.view.analytics.socialsAnalytics.SocialsAnalyticsPresenter", false, SocialsAnalyticsPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<ISocialsAnalyticsView>) linker.requestBinding("com.allelor.sprouter.view.analytics.socialsAnalytics.ISocialsAnalyticsView", SocialsAnalyticsPresenter.class, getClass().getClassLoader());
    analyticsService = (Binding<AnalyticsService>) linker.requestBinding("com.allelor.sprouter.data.service.AnalyticsService", SocialsAnalyticsPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", SocialsAnalyticsPresenter.class, getClass().getClassLoader(), false, true);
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
  public SocialsAnalyticsPresenter get() {
    SocialsAnalyticsPresenter result = new SocialsAnalyticsPresenter(view.get(), analyticsService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SocialsAnalyticsPresenter object) {
    supertype.injectMembers(object);
  }
}
