/*
 * Describes LiveModule to the dependency-injection container. It lists LiveFragment as the type it
 * can inject, and it registers a binding that returns the module's ILiveView from
 * provideSearchView.
 */
package com.allelor.sprouter.view.goLive.live;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class LiveModule$$ModuleAdapter extends ModuleAdapter<LiveModule> {
  /**
   * LiveFragment is the only type that may be injected through this module.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.goLive.live.LiveFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public LiveModule$$ModuleAdapter() {
    // Passes in order: no overrides, no includes, marked complete, and not a library module.
    super(LiveModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, LiveModule object) {
    // Links the ILiveView key to this module instance's provider.
    map.contributeProvidesBinding("com.allelor.sprouter.view.goLive.live.ILiveView", new ProvideSearchViewProvidesAdapter(object));
  }

  /**
   * A provides method binding factory.
   */
  public static final class ProvideSearchViewProvidesAdapter extends ProvidesBinding<ILiveView> implements Provider<ILiveView> {
    private final LiveModule module;

    public ProvideSearchViewProvidesAdapter(LiveModule module) {
      // true marks the binding as a singleton, so the container asks the module for the view once.
      super("com.allelor.sprouter.view.goLive.live.ILiveView", true, "com.allelor.sprouter.view.goLive.live.LiveModule", "provideSearchView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ILiveView get() {
      return module.provideSearchView();
    }
  }
}
