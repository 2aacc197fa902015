/*
 * Lets Dagger's linker build FollowService from two provided dependencies, FollowDomain and
 * UserService, and then fill in the members it inherits from BaseService. attach resolves the
 * three bindings, and getDependencies reports the two constructor bindings and the one members
 * binding. get constructs the service and then injects its members. attach has to run before get,
 * because the binding fields are null until it does.
 */
package com.allelor.sprouter.data.service;

import com.allelor.sprouter.data.domain.FollowDomain;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FollowService$$InjectAdapter extends Binding<FollowService> implements Provider<FollowService>, MembersInjector<FollowService> {
  private Binding<FollowDomain> domain;
  private Binding<UserService> userService;
  private Binding<BaseService> supertype;

  public FollowService$$InjectAdapter() {
    // The true flag matches the class's @Singleton annotation, so the graph reuses one
    // FollowService.
    super("com.allelor.sprouter.data.service.FollowService", "members/com.allelor.sprouter.data.service.FollowService", true, FollowService.class);
  }

  @Override
  public void attach(Linker linker) {
    domain = (Binding<FollowDomain>) linker.requestBinding("com.allelor.sprouter.data.domain.FollowDomain", FollowService.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", FollowService.class, getClass().getClassLoader());
    // The false argument lets the lookup succeed even if BaseService has no injectable members.
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.allelor.sprouter.data.service.BaseService", FollowService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(domain);
    getBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FollowService get() {
    FollowService result = new FollowService(domain.get(), userService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FollowService object) {
    supertype.injectMembers(object);
  }
}
