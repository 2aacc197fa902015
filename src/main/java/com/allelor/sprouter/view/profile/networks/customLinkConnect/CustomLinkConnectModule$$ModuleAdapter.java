/*
 * Lets the Dagger 1 object graph use CustomLinkConnectModule. The adapter declares the one type
 * the module can inject and contributes one binding, ICustomLinkConnectView. That binding returns
 * the view the module instance was built with.
 */
package com.allelor.sprouter.view.profile.networks.customLinkConnect;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for CustomLinkConnectModule.
 */
public final class CustomLinkConnectModule$$ModuleAdapter extends ModuleAdapter<CustomLinkConnectModule> {
  /**
   * The members/ key means the graph may inject the fields of an existing
   * CustomLinkConnectFragment.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.networks.customLinkConnect.CustomLinkConnectFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public CustomLinkConnectModule$$ModuleAdapter() {
    super(CustomLinkConnectModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, CustomLinkConnectModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.profile.networks.customLinkConnect.ICustomLinkConnectView", new ProvideCustomLinkConnectViewProvidesAdapter(module));
  }

  /**
   * A {@code Binding<ICustomLinkConnectView>} for {@link CustomLinkConnectModule#provideCustomLinkConnectView()}.
   */
  public static final class ProvideCustomLinkConnectViewProvidesAdapter extends ProvidesBinding<ICustomLinkConnectView> implements Provider<ICustomLinkConnectView> {
    private final CustomLinkConnectModule module;

    public ProvideCustomLinkConnectViewProvidesAdapter(CustomLinkConnectModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton, so the graph
      // calls get once per graph and reuses the result.
      super("com.allelor.sprouter.view.profile.networks.customLinkConnect.ICustomLinkConnectView", true, "com.allelor.sprouter.view.profile.networks.customLinkConnect.CustomLinkConnectModule", "provideCustomLinkConnectView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ICustomLinkConnectView get() {
      // Returns the view stored in the module, the same object on every call.
      return module.provideCustomLinkConnectView();
    }
  }
}
