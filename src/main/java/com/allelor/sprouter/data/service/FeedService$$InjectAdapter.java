/*
 * Lets Dagger's linker build FeedService. attach looks up the FeedDomain binding and BaseService's
 * members binding, and getDependencies reports both so the graph can be checked. get constructs
 * the service from the domain and then injects the members it inherits. attach must run before get
 * or injectMembers, since both bindings stay null until then.
 */
package com.allelor.sprouter.data.service;

import com.allelor.sprouter.data.domain.FeedDomain;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FeedService$$InjectAdapter extends Binding<FeedService> implements Provider<FeedService>, MembersInjector<FeedService> {
  private Binding<FeedDomain> domain;
  private Binding<BaseService> supertype;

  public FeedService$$InjectAdapter() {
    // The false flag marks the binding as not singleton, so every get call builds a fresh
    // FeedService.
    super("com.allelor.sprouter.data.service.FeedService", "members/com.allelor.sprouter.data.service.FeedService", false, FeedService.class);
  }

  @Override
  public void attach(Linker linker) {
    domain = (Binding<FeedDomain>) linker.requestBinding("com.allelor.sprouter.data.domain.FeedDomain", FeedService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.allelor.sprouter.data.service.BaseService", FeedService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(domain);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FeedService get() {
    FeedService result = new FeedService(domain.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FeedService object) {
    supertype.injectMembers(object);
  }
}
