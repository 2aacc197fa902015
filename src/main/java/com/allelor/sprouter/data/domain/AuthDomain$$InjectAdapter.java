/*
 * Supplies the Dagger 1 runtime with AuthDomain instances. attach looks up bindings for
 * AppService, for the StringPreference qualified by @ClientKey, and for BaseDomain's members.
 * getDependencies reports the first two as construction needs and the last as a member-injection
 * need. get builds the object from the two resolved values in constructor order and then injects
 * members. attach must come before get, since get reads the fields it sets.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.AppService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AuthDomain$$InjectAdapter extends Binding<AuthDomain>
    implements Provider<AuthDomain>, MembersInjector<AuthDomain> {
  private Binding<AppService> appService;
  private Binding<StringPreference> clientKey;
  private Binding<BaseDomain> supertype;

  public AuthDomain$$InjectAdapter() {
    // The true flag matches AuthDomain's @Singleton, so the graph hands out one shared instance
    // instead of building one per request.
    super("com.allelor.sprouter.data.domain.AuthDomain", "members/com.allelor.sprouter.data.domain.AuthDomain", true, com.allelor.sprouter.data.domain.AuthDomain.class);
  }

  @Override
  public void attach(Linker linker) {
    appService = (Binding<AppService>) linker.requestBinding("com.allelor.sprouter.data.AppService", com.allelor.sprouter.data.domain.AuthDomain.class, (getClass().getClassLoader()));
    // The key puts the ClientKey qualifier before the type, so only a StringPreference bound with
    // that qualifier satisfies it; an unqualified StringPreference binding would not.
    clientKey = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ClientKey()/com.allelor.module_commons.prefs.StringPreference", com.allelor.sprouter.data.domain.AuthDomain.class, (getClass().getClassLoader()));
    supertype = (Binding<BaseDomain>) linker.requestBinding("members/com.allelor.sprouter.data.domain.BaseDomain", com.allelor.sprouter.data.domain.AuthDomain.class, (getClass().getClassLoader()), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appService);
    getBindings.add(clientKey);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.allelor.sprouter.data.domain.AuthDomain get() {
    // Argument order must match the AuthDomain constructor: the service first, then the client
    // key.
    com.allelor.sprouter.data.domain.AuthDomain result = new com.allelor.sprouter.data.domain.AuthDomain(appService.get(), clientKey.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.allelor.sprouter.data.domain.AuthDomain object) {
    supertype.injectMembers(object);
  }

}
