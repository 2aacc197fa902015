/*
 * Lets Dagger's linker build NetworkService, which takes no constructor arguments. attach resolves
 * only BaseService's members binding, and getDependencies reports it as the single members
 * dependency. get calls the no-argument constructor and then injects the inherited members.
 */
package com.allelor.sprouter.data.service;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NetworkService$$InjectAdapter extends Binding<NetworkService> implements Provider<NetworkService>, MembersInjector<NetworkService> {
  private Binding<BaseService> supertype;

  public NetworkService$$InjectAdapter() {
    // The true flag matches @Singleton on NetworkService, so the graph reuses one instance.
    super("com.allelor.sprouter.data.service.NetworkService", "members/com.allelor.sprouter.data.service.NetworkService", true, NetworkService.class);
  }

  @Override
  public void attach(Linker linker) {
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.allelor.sprouter.data.service.BaseService", NetworkService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public NetworkService get() {
    NetworkService result = new NetworkService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NetworkService object) {
    supertype.injectMembers(object);
  }
}
