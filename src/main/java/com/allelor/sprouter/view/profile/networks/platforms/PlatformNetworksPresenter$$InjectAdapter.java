/*
 * Supplies PlatformNetworksPresenter to the dependency graph. attach resolves the view, the user
 * service and the BasePresenter members injector. get passes the first two to the constructor and
 * then lets injectMembers fill BasePresenter's fields. attach has to run first, because the
 * binding fields stay null until then.
 */
package com.allelor.sprouter.view.profile.networks.platforms;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects fields annotated with {@code @Inject} fields.
 */
public final class PlatformNetworksPresenter$$InjectAdapter
        extends Binding<PlatformNetworksPresenter> implements Provider<PlatformNetworksPresenter>, MembersInjector<PlatformNetworksPresenter> {
  private Binding<IPlatformNetworksView> view;
  private Binding<UserService> service;
  private Binding<BasePresenter> supertype;

  public PlatformNetworksPresenter$$InjectAdapter() {
    // NOT_SINGLETON means each get() returns a new presenter, so each fragment injection gets its
    // own.
    super("com.allelor.sprouter.view.profile.networks.platforms.PlatformNetworksPresenter", "members/com.allelor.sprouter.view.profile.networks.platforms.PlatformNetworksPresenter", NOT_SINGLETON, PlatformNetworksPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // PlatformNetworksModule's provider satisfies this key, returning the fragment that built the
    // module.
    view = (Binding<IPlatformNetworksView>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.platforms.IPlatformNetworksView", PlatformNetworksPresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", PlatformNetworksPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", PlatformNetworksPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The view and service are needed by value for the constructor; the supertype is needed only
    // for field injection.
    getBindings.add(view);
    getBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PlatformNetworksPresenter get() {
    PlatformNetworksPresenter result = new PlatformNetworksPresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PlatformNetworksPresenter object) {
    supertype.injectMembers(object);
  }

}
