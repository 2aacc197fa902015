/*
 * Creates and injects PlatformNetworksFragment for the dependency graph. attach looks up the
 * presenter binding and the BaseFragment members injector, and getDependencies lists both as
 * member-injection needs. injectMembers assigns the presenter field before running the
 * BaseFragment injection. get builds the fragment with its no-argument constructor and then
 * injects it.
 */
package com.allelor.sprouter.view.profile.networks.platforms;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects fields annotated with {@code @Inject} fields.
 */
public final class PlatformNetworksFragment$$InjectAdapter
        extends Binding<PlatformNetworksFragment> implements Provider<PlatformNetworksFragment>, MembersInjector<PlatformNetworksFragment> {
  private Binding<PlatformNetworksPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public PlatformNetworksFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.profile.networks.platforms.PlatformNetworksFragment", "members/com.allelor.sprouter.view.profile.networks.platforms.PlatformNetworksFragment", NOT_SINGLETON, PlatformNetworksFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<PlatformNetworksPresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.platforms.PlatformNetworksPresenter", PlatformNetworksFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", PlatformNetworksFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the second set because the fragment receives them through field injection, not
    // through a constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PlatformNetworksFragment get() {
    PlatformNetworksFragment result = new PlatformNetworksFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PlatformNetworksFragment object) {
    // Each call fetches from the presenter binding. That binding is NOT_SINGLETON, so each
    // injected fragment gets a fresh presenter.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
