/*
 * Supplies NetworkDomain to the Dagger graph. attach looks up the AppService binding and
 * BaseDomain's members binding, and getDependencies reports them so the graph can link them. get
 * then constructs a NetworkDomain with AppService before injecting the inherited BaseDomain
 * members.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.sprouter.data.AppService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NetworkDomain$$InjectAdapter extends Binding<NetworkDomain> implements Provider<NetworkDomain>, MembersInjector<NetworkDomain> {
  private Binding<AppService> appService;
  private Binding<BaseDomain> supertype;

  public NetworkDomain$$InjectAdapter() {
    // Passing true marks the binding as a singleton, in line with the @Singleton annotation, so
    // the graph hands out one shared NetworkDomain.
    super("com.allelor.sprouter.data.domain.NetworkDomain", "members/com.allelor.sprouter.data.domain.NetworkDomain", true, NetworkDomain.class);
  }

  @Override
  public void attach(Linker linker) {
    appService = (Binding<AppService>)linker.requestBinding("com.allelor.sprouter.data.AppService", NetworkDomain.class, getClass().getClassLoader());
    supertype = (Binding<BaseDomain>)linker.requestBinding("members/com.allelor.sprouter.data.domain.BaseDomain", NetworkDomain.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NetworkDomain get() {
    NetworkDomain result = new NetworkDomain(appService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NetworkDomain object) {
    supertype.injectMembers(object);
  }
}
