/*
 * Describes YourSocialsModule to Dagger: it may inject only the fragment's members, has no static
 * injections or included modules, and contributes one binding, the IYourSocialsView taken from the
 * module's provider method.
 */
package com.allelor.sprouter.view.profile.networks;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for YourSocialsModule.
 */
public final class YourSocialsModule$$ModuleAdapter extends ModuleAdapter<YourSocialsModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.networks.YourSocialsFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public YourSocialsModule$$ModuleAdapter() {
    // The boolean arguments mark the module as not overriding other bindings, complete and not a
    // library module.
    super(YourSocialsModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, YourSocialsModule module) {
    // The key is the interface's class name, which is the key the presenter's adapter asks for.
    map.contributeProvidesBinding("com.allelor.sprouter.view.profile.networks.IYourSocialsView", new ProvideYourSocialsViewProvidesAdapter(module));
  }

  /**
   * A {@code Binding<IYourSocialsView>} for {@link YourSocialsModule#provideYourSocialsView()}.
   */
  public static final class ProvideYourSocialsViewProvidesAdapter extends ProvidesBinding<IYourSocialsView> implements Provider<IYourSocialsView> {
    private final YourSocialsModule module;

    public ProvideYourSocialsViewProvidesAdapter(YourSocialsModule module) {
      // True marks the binding a singleton, matching @Singleton on the module method.
      super("com.allelor.sprouter.view.profile.networks.IYourSocialsView", true, "com.allelor.sprouter.view.profile.networks.YourSocialsModule", "provideYourSocialsView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IYourSocialsView get() {
      // Each call goes to the module, which returns the view it was built with.
      return module.provideYourSocialsView();
    }
  }
}
