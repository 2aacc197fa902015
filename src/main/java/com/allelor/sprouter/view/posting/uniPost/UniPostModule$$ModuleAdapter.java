/*
 * Turns UniPostModule into Dagger's runtime form. The injects list names UniPostFragment's members
 * key, and getBindings registers one provider under the IUnitPostView key that calls the module's
 * provideUniPostView. The module instance is captured when the bindings are collected, so every
 * request for IUnitPostView in that graph returns the view given to the module's constructor.
 */
package com.allelor.sprouter.view.posting.uniPost;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Registers UniPostModule's provider so the graph can supply IUnitPostView when injecting UniPostFragment.
 * Bindings are keyed by fully qualified class-name strings.
 */
public final class UniPostModule$$ModuleAdapter extends ModuleAdapter<UniPostModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.posting.uniPost.UniPostFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
  };

  public UniPostModule$$ModuleAdapter() {
    super(UniPostModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, UniPostModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.posting.uniPost.IUnitPostView", new ProvideUniPostViewProvidesAdapter(module));
  }

  public static final class ProvideUniPostViewProvidesAdapter extends ProvidesBinding<IUnitPostView> implements Provider<IUnitPostView> {
    private final UniPostModule module;

    public ProvideUniPostViewProvidesAdapter(UniPostModule module) {
      // The true flag marks the binding as a singleton, matching @Singleton on the provider
      // method, and the last two strings name the module and method it comes from.
      super("com.allelor.sprouter.view.posting.uniPost.IUnitPostView", true, "com.allelor.sprouter.view.posting.uniPost.UniPostModule", "provideUniPostView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IUnitPostView get() {
      return module.provideUniPostView();
    }
  }
}
