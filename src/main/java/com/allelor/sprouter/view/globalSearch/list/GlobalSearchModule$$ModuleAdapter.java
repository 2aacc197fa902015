/*
 * Registers GlobalSearchModule with Dagger's graph. It declares that the module injects
 * GlobalSearchFragment members. Its single binding answers requests for IGlobalSearchView by
 * calling the module's provideConnectionsView.
 */
package com.allelor.sprouter.view.globalSearch.list;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class GlobalSearchModule$$ModuleAdapter extends ModuleAdapter<GlobalSearchModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public GlobalSearchModule$$ModuleAdapter() {
    // Arguments in order: not overriding, no static injections or includes, complete, and not a
    // library module.
    super(GlobalSearchModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, GlobalSearchModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.globalSearch.list.IGlobalSearchView", new ProvideConnectionsViewProvidesAdapter(module));
  }

  public static final class ProvideConnectionsViewProvidesAdapter extends ProvidesBinding<IGlobalSearchView> implements Provider<IGlobalSearchView> {
    private final GlobalSearchModule module;

    public ProvideConnectionsViewProvidesAdapter(GlobalSearchModule module) {
      // The key must match the one in getBindings. The true marks the binding singleton, matching
      // @Singleton on the provider method.
      super("com.allelor.sprouter.view.globalSearch.list.IGlobalSearchView", true, "com.allelor.sprouter.view.globalSearch.list.GlobalSearchModule", "provideConnectionsView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IGlobalSearchView get() {
      return module.provideConnectionsView();
    }
  }
}
