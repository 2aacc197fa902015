package com.allelor.sprouter.data.domain;

import com.allelor.sprouter.data.AppService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<PostDomain>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor ({@link #get()}),
 * <li>Injecting the fields ({@link #injectMembers(PostDomain)}), and
 * <li>Delegating to supertype bindings ({@link #getDependencies(java.util.Set, java.util.Set)}).
 * </ul>
 *
 * @generated
 */
public final class PostDomain$$InjectAdapter extends Binding<PostDomain> implements Provider<PostDomain>, MembersInjector<PostDomain> {
  private Binding<AppService> appService;
  private Binding<BaseDomain> supertype;

  public PostDomain$$InjectAdapter() {
    super("com.allelor.sprouter.data.domain.PostDomain", "members/com.allelor.sprouter.data.domain.PostDomain", true, PostDomain.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    appService = (Binding<AppService>) linker.requestBinding("com.allelor.sprouter.data.AppService", PostDomain.class, getClass().getClassLoader());
    supertype = (Binding<BaseDomain>) linker.requestBinding("members/com.allelor.sprouter.data.domain.BaseDomain", PostDomain.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PostDomain get() {
    PostDomain result = new PostDomain(appService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PostDomain object) {
    supertype.injectMembers(object);
  }

}
