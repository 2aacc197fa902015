/*
 * Registers with Dagger the bindings that WebProfileModule provides. Its single @Provides method
 * becomes a singleton binding for IWebProfileView, which calls provideSettingsView on the module
 * instance.
 */
package com.allelor.sprouter.view.profile.web.webProfile;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and plugin entry points.
 *
 * @see dagger.Module
 * @see dagger.Provides
 */
public final class WebProfileModule$$ModuleAdapter extends ModuleAdapter<WebProfileModule> {
  /**
   * Members key for the fragment, matching injects in WebProfileModule, so that the graph can
   * inject WebProfileFragment.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.web.webProfile.WebProfileFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public WebProfileModule$$ModuleAdapter() {
    // Arguments in order: the module class, the injectable keys, no static injections, no
    // overrides, no includes, complete, and not a library module.
    super(com.allelor.sprouter.view.profile.web.webProfile.WebProfileModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, WebProfileModule module) {
    // This key must match the one that WebProfilePresenter's adapter requests for its view.
    map.contributeProvidesBinding("com.allelor.sprouter.view.profile.web.webProfile.IWebProfileView", new ProvideSettingsViewProvidesAdapter(module));
  }

  /**
   * Provides a {@code com.allelor.sprouter.view.profile.web.webProfile.IWebProfileView}
   * binding using the {@link dagger.Provides} annotated method {@code WebProfileModule.provideSettingsView()}.
   */
  public static final class ProvideSettingsViewProvidesAdapter extends ProvidesBinding<IWebProfileView> implements Provider<IWebProfileView> {
    private final WebProfileModule module;

    public ProvideSettingsViewProvidesAdapter(WebProfileModule module) {
      // true marks the binding as a singleton, so provideSettingsView is called once per graph.
      super("com.allelor.sprouter.view.profile.web.webProfile.IWebProfileView", true, "com.allelor.sprouter.view.profile.web.webProfile.WebProfileModule", "provideSettingsView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IWebProfileView get() {
      return module.provideSettingsView();
    }
  }
}
