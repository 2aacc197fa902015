/*
 * Builds PostService for the dependency graph. attach resolves the PostDomain binding and the
 * members binding of BaseService. get constructs the service with the resolved domain and then
 * calls injectMembers, which fills only the members declared in BaseService. attach must run
 * before get or injectMembers, because both fields stay null until then.
 */
package com.allelor.sprouter.data.service;

import com.allelor.sprouter.data.domain.PostDomain;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link PostService PostService}
 */
public final class PostService$$InjectAdapter extends Binding<PostService> implements Provider<PostService>, MembersInjector<PostService> {
  private Binding<PostDomain> domain;

  private Binding<BaseService> supertype;

  public PostService$$InjectAdapter() {
    // The true argument marks this binding as a singleton, matching the @Singleton annotation on
    // PostService.
    super("com.allelor.sprouter.data.service.PostService", "members/com.allelor.sprouter.data.service.PostService", true, PostService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    domain = (Binding<PostDomain>) linker.requestBinding("com.allelor.sprouter.data.domain.PostDomain", PostService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.allelor.sprouter.data.service.BaseService", PostService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(domain);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PostService get() {
    // Construction comes first and member injection second, because the inherited members can only
    // be set on an object that already exists.
    PostService result = new PostService(domain.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PostService object) {
    supertype.injectMembers(object);
  }

}
