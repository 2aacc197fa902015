/*
 * Registers the single binding of PlatformConnectModule with the Dagger object graph, keyed by the
 * interface's full name. INJECTS limits the module to field injection of PlatformConnectFragment,
 * matching the module's injects attribute.
 */
package com.allelor.sprouter.view.profile.networks.platformConnect;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for PlatformConnectModule.
 */
public final class PlatformConnectModule$$ModuleAdapter extends ModuleAdapter<PlatformConnectModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public PlatformConnectModule$$ModuleAdapter() {
    // complete true means every dependency must be resolvable from this module plus the graph it
    // adds to; overrides false forbids replacing existing bindings.
    super(PlatformConnectModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, PlatformConnectModule module) {
    // The key must equal the one the presenter's binding requests, or linking fails.
    map.contributeProvidesBinding("com.allelor.sprouter.view.profile.networks.platformConnect.IPlatformConnectView", new ProvidePlatformConnectViewProvidesAdapter(module));
  }

  /**
   * A {@code Binding<IPlatformConnectView>} for {@link PlatformConnectModule#providePlatformConnectView()}.
   */
  public static final class ProvidePlatformConnectViewProvidesAdapter extends ProvidesBinding<IPlatformConnectView> implements Provider<IPlatformConnectView> {
    private final PlatformConnectModule module;

    public ProvidePlatformConnectViewProvidesAdapter(PlatformConnectModule module) {
      // The true flag marks the binding as a singleton, matching @Singleton on the provider
      // method.
      super("com.allelor.sprouter.view.profile.networks.platformConnect.IPlatformConnectView", true, "com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectModule", "providePlatformConnectView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IPlatformConnectView get() {
      // Hands out the view stored when the module was constructed.
      return module.providePlatformConnectView();
    }
  }
}
