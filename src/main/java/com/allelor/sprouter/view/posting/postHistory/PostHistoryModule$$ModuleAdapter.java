/*
 * Describes PostHistoryModule to the object graph: the members key it can inject and the single
 * binding it contributes.
 */
package com.allelor.sprouter.view.posting.postHistory;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter for {@link PostHistoryModule}. Its only binding is a
 * {@link ProvideProfilePagerViewProvidesAdapter} for
 * {@link PostHistoryModule#provideProfilePagerView()}.
 */
public final class PostHistoryModule$$ModuleAdapter extends ModuleAdapter<PostHistoryModule> {
  /**
   * Lets the graph inject PostHistoryFragment's members through this module.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.posting.postHistory.PostHistoryFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PostHistoryModule$$ModuleAdapter() {
    super(PostHistoryModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, PostHistoryModule module) {
    // Registered under the IPostHistoryView key, the same key PostHistoryFragment's injection
    // requests.
    map.contributeProvidesBinding("com.allelor.sprouter.view.posting.postHistory.IPostHistoryView", new ProvideProfilePagerViewProvidesAdapter(module));
  }

  /**
   * A {@code @Provides @Singleton} binding for {@link PostHistoryModule#provideProfilePagerView()}.
   */
  public static final class ProvideProfilePagerViewProvidesAdapter extends ProvidesBinding<IPostHistoryView> implements Provider<IPostHistoryView> {
    private final PostHistoryModule module;

    public ProvideProfilePagerViewProvidesAdapter(PostHistoryModule module) {
      // true marks the binding as a singleton, so the graph calls get once and reuses its result.
      super("com.allelor.sprouter.view.posting.postHistory.IPostHistoryView", true, "com.allelor.sprouter.view.posting.postHistory.PostHistoryModule", "provideProfilePagerView");
      this.module = module;
      
      setLibrary(false);
    }

    @Override public IPostHistoryView get() {
      return module.provideProfilePagerView();
    }
  }
}
