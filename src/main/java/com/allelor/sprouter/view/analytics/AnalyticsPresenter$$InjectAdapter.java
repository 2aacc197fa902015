package com.allelor.sprouter.view.analytics;

import com.allelor.sprouter.data.service.AnalyticsService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for AnalyticsPresenter. It builds the presenter from its constructor bindings and then
 * injects the BasePresenter members.
 */
public final class AnalyticsPresenter$$InjectAdapter extends Binding<AnalyticsPresenter> implements Provider<AnalyticsPresenter>, MembersInjector<AnalyticsPresenter> {
  private Binding<IAnalyticsView> view;
  private Binding<AnalyticsService> analyticsService;
  private Binding<BasePresenter> supertype;

  public AnalyticsPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.analytics.AnalyticsPresenter", "members/com.allelor.sprouter.view.analytics.AnalyticsPresenter", false, AnalyticsPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IAnalyticsView>) linker.requestBinding("com.allelor.sprouter.view.analytics.IAnalyticsView", AnalyticsPresenter.class, getClass().getClassLoader());
    analyticsService = (Binding<AnalyticsService>) linker.requestBinding("com.allelor.sprouter.data.service.AnalyticsService", AnalyticsPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", AnalyticsPresenter.class, getClass().getClassLoader(), false, true);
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
  public AnalyticsPresenter get() {
    AnalyticsPresenter result = new AnalyticsPresenter(view.get(), analyticsService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AnalyticsPresenter object) {
    supertype.injectMembers(object);
  }
}
