/*
 * Dagger 1 adapter for PinterestModule. It lists the fragment's members key as its only injection
 * target and registers one provides binding that maps IPinterestView to provideContactView. That
 * binding's get returns whatever view the module was built with, which is the fragment itself in
 * PinterestFragment.getModules.
 */
package com.allelor.sprouter.view.feeds.pinterest;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class PinterestModule$$ModuleAdapter extends ModuleAdapter<PinterestModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.feeds.pinterest.PinterestFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PinterestModule$$ModuleAdapter() {
    // The flags mark the module as not overriding, complete and not a library.
    super(com.allelor.sprouter.view.feeds.pinterest.PinterestModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, PinterestModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.feeds.pinterest.IPinterestView", new ProvideContactViewProvidesAdapter(module));
  }

  public static final class ProvideContactViewProvidesAdapter extends ProvidesBinding<IPinterestView> implements Provider<IPinterestView> {
    private final PinterestModule module;

    public ProvideContactViewProvidesAdapter(PinterestModule module) {
      // true makes the binding singleton, matching @Singleton on provideContactView.
      super("com.allelor.sprouter.view.feeds.pinterest.IPinterestView", true, "com.allelor.sprouter.view.feeds.pinterest.PinterestModule", "provideContactView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IPinterestView get() {
      return module.provideContactView();
    }
  }
}
