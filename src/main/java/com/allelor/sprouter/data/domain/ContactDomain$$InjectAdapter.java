/*
 * Tells the Dagger 1 runtime how to build a ContactDomain. attach resolves the AppService binding
 * and BaseDomain's members binding. getDependencies reports both so the graph can be checked. get
 * constructs the object with the resolved AppService and then delegates member injection to the
 * superclass binding. attach must run first, because get and injectMembers dereference the fields
 * it assigns.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.sprouter.data.AppService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ContactDomain$$InjectAdapter extends Binding<ContactDomain>
    implements Provider<ContactDomain>, MembersInjector<ContactDomain> {
  private Binding<AppService> appService;
  private Binding<BaseDomain> supertype;

  public ContactDomain$$InjectAdapter() {
    // The false flag means no singleton caching, so every get call yields a new ContactDomain.
    super("com.allelor.sprouter.data.domain.ContactDomain", "members/com.allelor.sprouter.data.domain.ContactDomain", false, com.allelor.sprouter.data.domain.ContactDomain.class);
  }

  @Override
  public void attach(Linker linker) {
    appService = (Binding<AppService>) linker.requestBinding("com.allelor.sprouter.data.AppService", com.allelor.sprouter.data.domain.ContactDomain.class, (getClass().getClassLoader()));
    // The members key of BaseDomain is requested so injectMembers can pass the object up the class
    // hierarchy.
    supertype = (Binding<BaseDomain>) linker.requestBinding("members/com.allelor.sprouter.data.domain.BaseDomain", com.allelor.sprouter.data.domain.ContactDomain.class, (getClass().getClassLoader()), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.allelor.sprouter.data.domain.ContactDomain get() {
    // Construction uses the AppService resolved in attach, and member injection runs right after.
    com.allelor.sprouter.data.domain.ContactDomain result = new com.allelor.sprouter.data.domain.ContactDomain(appService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.allelor.sprouter.data.domain.ContactDomain object) {
    supertype.injectMembers(object);
  }

}
