/*
 * Tells the Dagger 1 runtime how to build an AnalyticsDomain. attach asks the Linker for the
 * AppService binding and for BaseDomain's members binding. getDependencies reports those two so
 * the graph can be validated. get builds the object from the resolved AppService and then runs
 * member injection. attach must run before get or injectMembers, because both read the fields it
 * fills.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.sprouter.data.AppService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AnalyticsDomain$$InjectAdapter extends Binding<AnalyticsDomain>
    implements Provider<AnalyticsDomain>, MembersInjector<AnalyticsDomain> {
  private Binding<AppService> appService;
  private Binding<BaseDomain> supertype;

  public AnalyticsDomain$$InjectAdapter() {
    // The false flag marks the binding as not singleton, so each get call constructs a fresh
    // AnalyticsDomain.
    super("com.allelor.sprouter.data.domain.AnalyticsDomain", "members/com.allelor.sprouter.data.domain.AnalyticsDomain", false, com.allelor.sprouter.data.domain.AnalyticsDomain.class);
  }

  @Override
  public void attach(Linker linker) {
    appService = (Binding<AppService>) linker.requestBinding("com.allelor.sprouter.data.AppService", com.allelor.sprouter.data.domain.AnalyticsDomain.class, (getClass().getClassLoader()));
    // BaseDomain is requested by its members key, so injectMembers can hand the object up to the
    // superclass binding.
    supertype = (Binding<BaseDomain>) linker.requestBinding("members/com.allelor.sprouter.data.domain.BaseDomain", com.allelor.sprouter.data.domain.AnalyticsDomain.class, (getClass().getClassLoader()), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.allelor.sprouter.data.domain.AnalyticsDomain get() {
    // The constructor argument comes from the AppService binding resolved in attach; member
    // injection follows construction.
    com.allelor.sprouter.data.domain.AnalyticsDomain result = new com.allelor.sprouter.data.domain.AnalyticsDomain(appService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.allelor.sprouter.data.domain.AnalyticsDomain object) {
    supertype.injectMembers(object);
  }

}
