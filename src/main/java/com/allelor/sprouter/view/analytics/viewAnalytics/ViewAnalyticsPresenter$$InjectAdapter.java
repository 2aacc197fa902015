/*
 * Dagger binding that makes ViewAnalyticsPresenter. attach looks up the view, AnalyticsService,
 * UserService and BasePresenter member bindings by key. get passes the first three to the
 * constructor, then injects the BasePresenter members.
 */
package com.allelor.sprouter.view.analytics.viewAnalytics;

import com.allelor.sprouter.data.service.AnalyticsService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for ViewAnalyticsPresenter. It builds the presenter from its constructor bindings and then
 * injects the BasePresenter members.
 */
public final class ViewAnalyticsPresenter$$InjectAdapter extends Binding<ViewAnalyticsPresenter> implements Provider<ViewAnalyticsPresenter>, MembersInjector<ViewAnalyticsPresenter> {
  private Binding<IViewAnalyticsView> view;
  private Binding<AnalyticsService> analyticsService;
  private Binding<UserService> userService;
  private Binding<BasePresenter> supertype;

  /**
   * The third argument, false, marks the binding as not a singleton, so each get builds a new
   * presenter.
   */
  public ViewAnalyticsPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.analytics.viewAnalytics.ViewAnalyticsPresenter", "members/com.allelor.sprouter.view.analytics.viewAnalytics.ViewAnalyticsPresenter", false, ViewAnalyticsPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The keys are fully qualified class names; renaming a class requires changing its key string
    // here too.
    view = (Binding<IViewAnalyticsView>) linker.requestBinding("com.allelor.sprouter.view.analytics.viewAnalytics.IViewAnalyticsView", ViewAnalyticsPresenter.class, getClass().getClassLoader());
    analyticsService = (Binding<AnalyticsService>) linker.requestBinding("com.allelor.sprouter.data.service.AnalyticsService", ViewAnalyticsPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", ViewAnalyticsPresenter.class, getClass().getClassLoader());
    // The supertype is requested for its members only, and is allowed to have no injected fields.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", ViewAnalyticsPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments are listed as get dependencies, and the supertype as a members
    // dependency.
    getBindings.add(view);
    getBindings.add(analyticsService);
    getBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public ViewAnalyticsPresenter get() {
    // The arguments must follow the constructor's parameter order: view, analytics service, then
    // user service.
    ViewAnalyticsPresenter result = new ViewAnalyticsPresenter(view.get(), analyticsService.get(), userService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ViewAnalyticsPresenter object) {
    // Only BasePresenter's members are injected, because the presenter takes all its own
    // dependencies through the constructor.
    supertype.injectMembers(object);
  }
}
