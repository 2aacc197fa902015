/*
 * Describes FollowersModule to the injection graph: the fragment members it can inject and one
 * provider binding. getBindings registers that binding under the IFollowersView key. Each lookup
 * of that key calls provideFollowList on the module instance passed in.
 */
package com.allelor.sprouter.view.followList.followers;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter for {@link FollowersModule}.
 */
public final class FollowersModule$$ModuleAdapter extends ModuleAdapter<FollowersModule> {
  /**
   * Only FollowersFragment's members are listed; there are no static injections and no included
   * modules.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.followList.followers.FollowersFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FollowersModule$$ModuleAdapter() {
    super(FollowersModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, FollowersModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.followList.followers.IFollowersView", new ProvideFollowListProvidesAdapter(module));
  }

  /**
   * Binding for the module method that returns
   * com.allelor.sprouter.view.followList.followers.IFollowersView
   */
  public static final class ProvideFollowListProvidesAdapter extends ProvidesBinding<IFollowersView> implements Provider<IFollowersView> {
    private final FollowersModule module;

    public ProvideFollowListProvidesAdapter(FollowersModule module) {
      // The second argument marks the binding as singleton, matching the annotation on
      // provideFollowList.
      super("com.allelor.sprouter.view.followList.followers.IFollowersView", true, "com.allelor.sprouter.view.followList.followers.FollowersModule", "provideFollowList");
      this.module = module;
      // Marking the binding as library keeps the graph from reporting it as unused when nothing
      // requests it.
      setLibrary(true);
    }

    @Override
    public IFollowersView get() {
      return module.provideFollowList();
    }
  }
}
