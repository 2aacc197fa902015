/*
 * Describes LinksModule to the dependency graph. It may inject LinksFragment members, has no
 * static injections or included modules, and is marked complete and not a library. It contributes
 * one binding, ILinksView, backed by the module's provideNetworksView method.
 */
package com.allelor.sprouter.view.profile.networks.customLink;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class LinksModule$$ModuleAdapter extends ModuleAdapter<LinksModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.networks.customLink.LinksFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public LinksModule$$ModuleAdapter() {
    super(LinksModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, LinksModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.profile.networks.customLink.ILinksView", new ProvideNetworksViewProvidesAdapter(module));
  }

  public static final class ProvideNetworksViewProvidesAdapter extends ProvidesBinding<ILinksView> implements Provider<ILinksView> {

    private final LinksModule module;

    public ProvideNetworksViewProvidesAdapter(LinksModule module) {
      super("com.allelor.sprouter.view.profile.networks.customLink.ILinksView", true, "com.allelor.sprouter.view.profile.networks.customLink.LinksModule", "provideNetworksView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ILinksView get() {
      return module.provideNetworksView();
    }
  }

}
