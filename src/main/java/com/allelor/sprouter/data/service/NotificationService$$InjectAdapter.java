/*
 * Lets Dagger's linker build NotificationService from a NotificationDomain and then inject the
 * members inherited from BaseService. attach resolves both bindings, and getDependencies puts the
 * domain in the provision set and BaseService in the members set. get constructs the service and
 * then injects, in that order.
 */
package com.allelor.sprouter.data.service;

import com.allelor.sprouter.data.domain.NotificationDomain;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationService$$InjectAdapter extends Binding<NotificationService> implements Provider<NotificationService>, MembersInjector<NotificationService> {
  private Binding<NotificationDomain> domain;
  private Binding<BaseService> supertype;

  public NotificationService$$InjectAdapter() {
    // true marks the binding singleton, in line with the class's @Singleton.
    super("com.allelor.sprouter.data.service.NotificationService", "members/com.allelor.sprouter.data.service.NotificationService", true, NotificationService.class);
  }

  @Override
  public void attach(Linker linker) {
    domain = (Binding<NotificationDomain>) linker.requestBinding("com.allelor.sprouter.data.domain.NotificationDomain", NotificationService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.allelor.sprouter.data.service.BaseService", NotificationService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(domain);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationService get() {
    // The domain is obtained before construction because NotificationService keeps it in a final
    // field.
    NotificationService result = new NotificationService(domain.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationService object) {
    supertype.injectMembers(object);
  }
}
