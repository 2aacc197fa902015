/*
 * Builds PlatformConnectPresenter objects for the dependency graph. attach asks the Linker for
 * four bindings: the view, the user service, the qualified tooltip preference and the
 * BasePresenter members injector. getDependencies reports those bindings, and get constructs the
 * presenter and then runs member injection. attach must run before get or injectMembers, because
 * the binding fields stay null until it does.
 */
package com.allelor.sprouter.view.profile.networks.platformConnect;

import com.allelor.module_commons.prefs.BooleanPreference;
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
public final class PlatformConnectPresenter$$InjectAdapter
        extends Binding<PlatformConnectPresenter> implements Provider<PlatformConnectPresenter>, MembersInjector<PlatformConnectPresenter> {
  private Binding<IPlatformConnectView> view;
  private Binding<UserService> service;
  private Binding<BooleanPreference> isNetworkVerifytooltipShow;
  private Binding<BasePresenter> supertype;

  public PlatformConnectPresenter$$InjectAdapter() {
    // NOT_SINGLETON means each call to get() builds a new presenter instead of reusing one.
    super("com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectPresenter", "members/com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectPresenter", NOT_SINGLETON, PlatformConnectPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IPlatformConnectView>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.platformConnect.IPlatformConnectView", PlatformConnectPresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", PlatformConnectPresenter.class, getClass().getClassLoader());
    // The key carries the NetworkVerifyTooltip qualifier prefix, so only a BooleanPreference bound
    // with that qualifier satisfies it.
    isNetworkVerifytooltipShow = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.NetworkVerifyTooltip()/com.allelor.module_commons.prefs.BooleanPreference", PlatformConnectPresenter.class, getClass().getClassLoader());
    // The members/ key asks only for field injection into BasePresenter; the trailing false and
    // true mark it as not required to have injectable members and as a library binding.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", PlatformConnectPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The three constructor arguments go into getBindings because get() resolves them by value;
    // the supertype only injects fields, so it goes into the second set.
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(isNetworkVerifytooltipShow);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PlatformConnectPresenter get() {
    // Constructor injection supplies the three arguments, and injectMembers then fills any @Inject
    // fields declared on BasePresenter.
    PlatformConnectPresenter result = new PlatformConnectPresenter(view.get(), service.get(), isNetworkVerifytooltipShow.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PlatformConnectPresenter object) {
    supertype.injectMembers(object);
  }

}
