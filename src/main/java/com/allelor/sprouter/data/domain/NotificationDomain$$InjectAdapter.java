/*
 * Provides NotificationDomain to the Dagger graph by pairing constructor injection with inherited
 * member injection. get builds the object from the AppService binding and then calls
 * injectMembers, which delegates to the BaseDomain members binding. Both bindings are resolved in
 * attach, which has to run first.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.sprouter.data.AppService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationDomain$$InjectAdapter extends Binding<NotificationDomain> implements Provider<NotificationDomain>, MembersInjector<NotificationDomain> {
  private Binding<AppService> appService;
  private Binding<BaseDomain> supertype;

  public NotificationDomain$$InjectAdapter() {
    // true makes this a singleton binding, so one NotificationDomain is shared by everything the
    // graph injects it into.
    super("com.allelor.sprouter.data.domain.NotificationDomain", "members/com.allelor.sprouter.data.domain.NotificationDomain", true, NotificationDomain.class);
  }

  @Override
  public void attach(Linker linker) {
    appService = (Binding<AppService>)linker.requestBinding("com.allelor.sprouter.data.AppService", NotificationDomain.class, getClass().getClassLoader());
    supertype = (Binding<BaseDomain>)linker.requestBinding("members/com.allelor.sprouter.data.domain.BaseDomain", NotificationDomain.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationDomain get() {
    NotificationDomain result = new NotificationDomain(appService.get());
    // Member injection follows construction, so BaseDomain's injected fields are not yet set while
    // the constructor runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationDomain object) {
    supertype.injectMembers(object);
  }
}
