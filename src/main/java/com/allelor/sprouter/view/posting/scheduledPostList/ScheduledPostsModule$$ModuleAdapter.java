/*
 * Registers what ScheduledPostsModule contributes to the dependency graph. The constructor
 * declares the fragment's members key as the only injectable entry. getBindings adds one provider
 * that answers IScheduledPostsView requests by calling the module's provideSearchView.
 */
package com.allelor.sprouter.view.posting.scheduledPostList;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * ModuleAdapter for {@link ScheduledPostsModule}.
 */
public final class ScheduledPostsModule$$ModuleAdapter extends ModuleAdapter<ScheduledPostsModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.posting.scheduledPostList.ScheduledPostsFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public ScheduledPostsModule$$ModuleAdapter() {
    super(ScheduledPostsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, ScheduledPostsModule module) {
    // The provider is registered under the view interface's key, which both the fragment's and the
    // presenter's inject adapters request.
    map.contributeProvidesBinding("com.allelor.sprouter.view.posting.scheduledPostList.IScheduledPostsView", new ProvideSearchViewProvidesAdapter(module));
  }


  /**
   * Provides the view held by {@code module}.
   */
  public static final class ProvideSearchViewProvidesAdapter extends ProvidesBinding<IScheduledPostsView> implements Provider<IScheduledPostsView> {
    private final ScheduledPostsModule module;

    public ProvideSearchViewProvidesAdapter(ScheduledPostsModule module) {
      // Marked as a singleton, matching @Singleton on the provider method, so the graph takes the
      // view from the module once and reuses it.
      super("com.allelor.sprouter.view.posting.scheduledPostList.IScheduledPostsView", true, "com.allelor.sprouter.view.posting.scheduledPostList.ScheduledPostsModule", "provideSearchView");
      this.module = module;
      setLibrary(false);
    }

    @Override public IScheduledPostsView get() {
      return module.provideSearchView();
    }
  }
}
