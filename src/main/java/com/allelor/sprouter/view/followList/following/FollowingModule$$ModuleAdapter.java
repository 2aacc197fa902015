/*
 * Links FollowingModule into the dependency graph. It declares FollowingFragment's members as the
 * injection target and adds one binding that answers requests for IFollowingView by calling the
 * module's provideFollowList.
 */
package com.allelor.sprouter.view.followList.following;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class FollowingModule$$ModuleAdapter extends ModuleAdapter<FollowingModule> {
  /**
   * The key for member injection of FollowingFragment, the only injection target this module
   * declares.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.followList.following.FollowingFragment" };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public FollowingModule$$ModuleAdapter() {
    super(com.allelor.sprouter.view.followList.following.FollowingModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, FollowingModule module) {
    // The binding is registered under the interface's fully qualified name, and that name is the
    // lookup key.
    map.contributeProvidesBinding("com.allelor.sprouter.view.followList.following.IFollowingView", new ProvideFollowListProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link.
   */
  public static final class ProvideFollowListProvidesAdapter extends ProvidesBinding<IFollowingView> implements Provider<IFollowingView> {
    private final FollowingModule module;

    public ProvideFollowListProvidesAdapter(FollowingModule module) {
      super("com.allelor.sprouter.view.followList.following.IFollowingView", true, "com.allelor.sprouter.view.followList.following.FollowingModule", "provideFollowList");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IFollowingView get() {
      // Returns whatever view the module was constructed with.
      return module.provideFollowList();
    }
  }
}
