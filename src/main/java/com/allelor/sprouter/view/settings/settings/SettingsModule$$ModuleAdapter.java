/*
 * Describes SettingsModule to the Dagger runtime: the one class it may inject, its empty includes
 * and static injections, and how to register its single provider. getBindings adds a binding under
 * the ISettingsView key whose get calls the module's provideSettingsView.
 */
package com.allelor.sprouter.view.settings.settings;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for SettingsModule.
 */
public final class SettingsModule$$ModuleAdapter extends ModuleAdapter<SettingsModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.settings.settings.SettingsFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public SettingsModule$$ModuleAdapter() {
    // The flags are, in order, overrides false, complete true and library false, so these bindings
    // do not replace existing ones and the module is checked as complete.
    super(SettingsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, SettingsModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.settings.settings.ISettingsView", new ProvideSettingsViewProvidesAdapter(module));
  }

  /**
   * A {@code @Provides @Singleton} method on SettingsModule.
   */
  public static final class ProvideSettingsViewProvidesAdapter extends ProvidesBinding<ISettingsView> implements Provider<ISettingsView> {
    private final SettingsModule module;

    public ProvideSettingsViewProvidesAdapter(SettingsModule module) {
      // The true argument marks the binding as a singleton, so the graph reuses the first value;
      // the last two strings name the providing module and method.
      super("com.allelor.sprouter.view.settings.settings.ISettingsView", true, "com.allelor.sprouter.view.settings.settings.SettingsModule", "provideSettingsView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ISettingsView get() {
      return module.provideSettingsView();
    }
  }
}
