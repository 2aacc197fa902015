/*
 * Dagger 1 binding that builds AnalyticsService. attach resolves the AnalyticsDomain binding and
 * BaseService's members binding, and get constructs the service with the domain before running
 * BaseService member injection on it. attach must run before get or injectMembers, because both
 * read the bindings it stores.
 */
package com.allelor.sprouter.data.service;

import com.allelor.sprouter.data.domain.AnalyticsDomain;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AnalyticsService$$InjectAdapter extends Binding<AnalyticsService> implements Provider<AnalyticsService>, MembersInjector<AnalyticsService> {
  private Binding<AnalyticsDomain> analyticsDomain;
  private Binding<BaseService> supertype;

  public AnalyticsService$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get() returns a new
    // AnalyticsService.
    super("com.allelor.sprouter.data.service.AnalyticsService", "members/com.allelor.sprouter.data.service.AnalyticsService", false, AnalyticsService.class);
  }

  @Override
  public void attach(Linker linker) {
    analyticsDomain = (Binding<AnalyticsDomain>) linker.requestBinding("com.allelor.sprouter.data.domain.AnalyticsDomain", AnalyticsService.class, getClass().getClassLoader());
    // The "members/" key asks only for BaseService's member injection, never for its construction.
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.allelor.sprouter.data.service.BaseService", AnalyticsService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(analyticsDomain);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AnalyticsService get() {
    // Constructor injection comes first, and member injection then fills any BaseService fields on
    // the new object.
    AnalyticsService result = new AnalyticsService(analyticsDomain.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AnalyticsService object) {
    supertype.injectMembers(object);
  }

}
