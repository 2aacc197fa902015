/*
 * Dagger 1 binding for ContactService. attach looks up the ContactDomain binding and BaseService's
 * members binding, and getDependencies reports both to the graph. get builds the service from the
 * domain and then applies BaseService member injection. attach has to run first, because get and
 * injectMembers use the bindings it stores.
 */
package com.allelor.sprouter.data.service;

import com.allelor.sprouter.data.domain.ContactDomain;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ContactService$$InjectAdapter extends Binding<ContactService> implements Provider<ContactService>, MembersInjector<ContactService> {
  private Binding<ContactDomain> domain;
  private Binding<BaseService> supertype;

  public ContactService$$InjectAdapter() {
    // true marks the binding as a singleton, consistent with the class's @Singleton.
    super("com.allelor.sprouter.data.service.ContactService", "members/com.allelor.sprouter.data.service.ContactService", true, ContactService.class);
  }

  @Override
  public void attach(Linker linker) {
    domain = (Binding<ContactDomain>) linker.requestBinding("com.allelor.sprouter.data.domain.ContactDomain", ContactService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.allelor.sprouter.data.service.BaseService", ContactService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(domain);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ContactService get() {
    // The domain binding supplies the only constructor argument; members are injected afterwards.
    ContactService result = new ContactService(domain.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContactService object) {
    supertype.injectMembers(object);
  }

}
