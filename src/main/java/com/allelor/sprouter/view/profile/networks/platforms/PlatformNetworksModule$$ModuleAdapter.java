/*
 * Describes PlatformNetworksModule to the dependency graph: which types it may inject and its one
 * provider method. getBindings registers ProvideNetworksViewProvidesAdapter under the
 * IPlatformNetworksView key. That adapter's get forwards to the module instance it was constructed
 * with.
 */
package com.allelor.sprouter.view.profile.networks.platforms;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link PlatformNetworksModule}.
 */
public final class PlatformNetworksModule$$ModuleAdapter extends ModuleAdapter<PlatformNetworksModule> {
  /**
   * Only PlatformNetworksFragment members may be injected through this module, matching the
   * injects list on the module annotation.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.networks.platforms.PlatformNetworksFragment" };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public PlatformNetworksModule$$ModuleAdapter() {
    // The flags mark the module as not overriding, complete and not a library module.
    super(PlatformNetworksModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, PlatformNetworksModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.profile.networks.platforms.IPlatformNetworksView", new ProvideNetworksViewProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider}, delegating
   * calls to the {@link dagger.Provides @Provides}-annotated method of {@link PlatformNetworksModule}.
   */
  public static final class ProvideNetworksViewProvidesAdapter extends ProvidesBinding<IPlatformNetworksView> implements Provider<IPlatformNetworksView> {
    private final PlatformNetworksModule module;

    public ProvideNetworksViewProvidesAdapter(PlatformNetworksModule module) {
      // true marks the binding as a singleton, matching @Singleton on provideNetworksView, so the
      // graph keeps the first view it returns.
      super("com.allelor.sprouter.view.profile.networks.platforms.IPlatformNetworksView", true, "com.allelor.sprouter.view.profile.networks.platforms.PlatformNetworksModule", "provideNetworksView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IPlatformNetworksView get() {
      // Returns whatever view the module was built with, which is the fragment passed in
      // getModules.
      return module.provideNetworksView();
    }
  }
}
