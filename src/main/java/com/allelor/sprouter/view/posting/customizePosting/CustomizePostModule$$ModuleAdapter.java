/*
 * Registers the module's single provider with a Dagger 1 object graph: getBindings adds one
 * binding keyed by the ICustomizePostView class name, and each lookup of that key calls
 * provideSearchView on the module instance it was given. The constructor declares members
 * injection of CustomizePostFragment, with no static injections or includes, and marks the module
 * as non-overriding, complete and not a library.
 */
package com.allelor.sprouter.view.posting.customizePosting;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class CustomizePostModule$$ModuleAdapter extends ModuleAdapter<CustomizePostModule> {
  /**
   * The members/ prefix marks the fragment's fields as the injection target, as opposed to a
   * provided type.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.posting.customizePosting.CustomizePostFragment" };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public CustomizePostModule$$ModuleAdapter() {
    super(CustomizePostModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, CustomizePostModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.posting.customizePosting.ICustomizePostView", new ProvideSearchViewProvidesAdapter(module));
  }

  public static final class ProvideSearchViewProvidesAdapter extends ProvidesBinding<ICustomizePostView> implements Provider<ICustomizePostView> {
    private final CustomizePostModule module;

    public ProvideSearchViewProvidesAdapter(CustomizePostModule module) {
      // The true flag marks the binding as singleton, matching @Singleton on the module method.
      super("com.allelor.sprouter.view.posting.customizePosting.ICustomizePostView", true, "com.allelor.sprouter.view.posting.customizePosting.CustomizePostModule", "provideSearchView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ICustomizePostView get() {
      return module.provideSearchView();
    }
  }
}
