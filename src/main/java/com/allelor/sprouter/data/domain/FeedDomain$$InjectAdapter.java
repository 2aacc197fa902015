/*
 * Tells the Dagger 1 runtime how to build a FeedDomain. attach resolves the AppService binding and
 * BaseDomain's members binding. getDependencies reports both for graph validation. get constructs
 * the object from the resolved service and then runs member injection through the superclass
 * binding. attach has to be called before get or injectMembers, since they read its fields.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.sprouter.data.AppService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FeedDomain$$InjectAdapter extends Binding<FeedDomain>
    implements Provider<FeedDomain>, MembersInjector<FeedDomain> {
  private Binding<AppService> appService;
  private Binding<BaseDomain> supertype;

  public FeedDomain$$InjectAdapter() {
    // The false flag marks the binding as not singleton, so each request builds a new FeedDomain.
    super("com.allelor.sprouter.data.domain.FeedDomain", "members/com.allelor.sprouter.data.domain.FeedDomain", false, com.allelor.sprouter.data.domain.FeedDomain.class);
  }

  @Override
  public void attach(Linker linker) {
    appService = (Binding<AppService>) linker.requestBinding("com.allelor.sprouter.data.AppService", com.allelor.sprouter.data.domain.FeedDomain.class, (getClass().getClassLoader()));
    supertype = (Binding<BaseDomain>) linker.requestBinding("members/com.allelor.sprouter.data.domain.BaseDomain", com.allelor.sprouter.data.domain.FeedDomain.class, (getClass().getClassLoader()), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.allelor.sprouter.data.domain.FeedDomain get() {
    // The AppService comes from the binding resolved in attach; member injection follows
    // construction.
    com.allelor.sprouter.data.domain.FeedDomain result = new com.allelor.sprouter.data.domain.FeedDomain(appService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.allelor.sprouter.data.domain.FeedDomain object) {
    supertype.injectMembers(object);
  }

}
