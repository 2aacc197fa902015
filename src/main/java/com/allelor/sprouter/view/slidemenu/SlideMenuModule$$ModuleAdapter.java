/*
 * Registers the one binding SlideMenuModule contributes. The ISlideMenuView key maps to a
 * ProvideSearchViewProvidesAdapter, whose get() calls the module's provideSearchView, so each
 * request for that key returns the view the module was built with.
 */
package com.allelor.sprouter.view.slidemenu;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class SlideMenuModule$$ModuleAdapter extends ModuleAdapter<SlideMenuModule> {
  /**
   * The members/ prefix marks a type whose fields are injected. Only SlideMenuFragment is listed,
   * matching the module's injects attribute.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.slidemenu.SlideMenuFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public SlideMenuModule$$ModuleAdapter() {
    super(com.allelor.sprouter.view.slidemenu.SlideMenuModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, SlideMenuModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.slidemenu.ISlideMenuView", new ProvideSearchViewProvidesAdapter(module));
  }

  /**
   * A {@code Binding<ISlideMenuView>} implementation which fulfills a request for a {@code @Provides} method in a module.
   */
  public static final class ProvideSearchViewProvidesAdapter extends ProvidesBinding<ISlideMenuView> implements Provider<ISlideMenuView> {

    private final SlideMenuModule module;

    public ProvideSearchViewProvidesAdapter(SlideMenuModule module) {
      // The true flag marks the binding as singleton, matching @Singleton on provideSearchView;
      // the last two strings name the providing module and method.
      super("com.allelor.sprouter.view.slidemenu.ISlideMenuView", true, "com.allelor.sprouter.view.slidemenu.SlideMenuModule", "provideSearchView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ISlideMenuView get() {
      return module.provideSearchView();
    }

  }

}
