/*
 * Dagger adapter for DefaultIconModule. It declares the fragment as the module's injection target
 * and contributes one binding, which maps the IDefaultIconView key to the module's
 * provideNetworksView method.
 */
package com.allelor.sprouter.view.profile.networks.defaultIcon;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class DefaultIconModule$$ModuleAdapter extends ModuleAdapter<DefaultIconModule> {
  /**
   * Only members injection of DefaultIconFragment is listed as an entry point for this module's
   * graph.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.networks.defaultIcon.DefaultIconFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DefaultIconModule$$ModuleAdapter() {
    super(DefaultIconModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup bindings, DefaultIconModule module) {
    // Registers the provider under the same key that both inject adapters request for
    // IDefaultIconView.
    bindings.contributeProvidesBinding("com.allelor.sprouter.view.profile.networks.defaultIcon.IDefaultIconView", new ProvideNetworksViewProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider}.
   */
  public static final class ProvideNetworksViewProvidesAdapter extends ProvidesBinding<IDefaultIconView> implements Provider<IDefaultIconView> {
    private final DefaultIconModule module;

    public ProvideNetworksViewProvidesAdapter(DefaultIconModule module) {
      // The true flag makes the binding a singleton, matching @Singleton on the provider method.
      super("com.allelor.sprouter.view.profile.networks.defaultIcon.IDefaultIconView", true, "com.allelor.sprouter.view.profile.networks.defaultIcon.DefaultIconModule", "provideNetworksView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IDefaultIconView get() {
      // Delegates to the module, which returns the view it was constructed with.
      return module.provideNetworksView();
    }
  }
}
