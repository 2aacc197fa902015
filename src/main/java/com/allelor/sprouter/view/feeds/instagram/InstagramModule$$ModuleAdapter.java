/*
 * Dagger 1 adapter for InstagramModule. It declares that the module injects InstagramFragment
 * members, includes no other modules and has no static injections, and it marks the module
 * complete, non-overriding and not a library. getBindings registers one binding, keyed by the
 * IInstagramView class name, whose get calls the module's provideContactView.
 */
package com.allelor.sprouter.view.feeds.instagram;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class InstagramModule$$ModuleAdapter extends ModuleAdapter<InstagramModule> {
  private static final Class<?>[] INCLUDES = new Class<?>[] { };
  private static final String[] INJECTS = new String[] { "members/com.allelor.sprouter.view.feeds.instagram.InstagramFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };

  public InstagramModule$$ModuleAdapter() {
    super(InstagramModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, InstagramModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.feeds.instagram.IInstagramView", new ProvideContactViewProvidesAdapter(module));
  }

  public static final class ProvideContactViewProvidesAdapter extends ProvidesBinding<IInstagramView> implements Provider<IInstagramView> {
    private final InstagramModule module;

    public ProvideContactViewProvidesAdapter(InstagramModule module) {
      // The true argument marks this binding a singleton, matching the @Singleton on
      // provideContactView; the last two strings name the module class and method that supply the
      // value.
      super("com.allelor.sprouter.view.feeds.instagram.IInstagramView", true, "com.allelor.sprouter.view.feeds.instagram.InstagramModule", "provideContactView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IInstagramView get() {
      return module.provideContactView();
    }
  }
}
