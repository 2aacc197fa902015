/*
 * Builds FollowDomain instances for the Dagger object graph. attach resolves an AppService binding
 * and BaseDomain's members binding. get constructs FollowDomain with the resolved AppService, then
 * injectMembers fills the inherited BaseDomain fields. attach must run before get or
 * injectMembers, because both binding fields stay null until then.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.sprouter.data.AppService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FollowDomain$$InjectAdapter extends Binding<FollowDomain> implements Provider<FollowDomain>, MembersInjector<FollowDomain> {
  private Binding<AppService> appService;
  private Binding<BaseDomain> supertype;

  public FollowDomain$$InjectAdapter() {
    // The false third argument marks this binding as non-singleton, so every get() call builds a
    // fresh FollowDomain.
    super("com.allelor.sprouter.data.domain.FollowDomain", "members/com.allelor.sprouter.data.domain.FollowDomain", false, FollowDomain.class);
  }

  @Override
  public void attach(Linker linker) {
    appService = (Binding<AppService>)linker.requestBinding("com.allelor.sprouter.data.AppService", FollowDomain.class, getClass().getClassLoader());
    supertype = (Binding<BaseDomain>)linker.requestBinding("members/com.allelor.sprouter.data.domain.BaseDomain", FollowDomain.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FollowDomain get() {
    FollowDomain result = new FollowDomain(appService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FollowDomain object) {
    supertype.injectMembers(object);
  }
}
