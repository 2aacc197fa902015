package com.allelor.sprouter.view.globalSearch.suggestedFollowers;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter surfacing the methods in
 * {@link com.allelor.sprouter.view.globalSearch.suggestedFollowers.SuggestedFollowersModule}. This
 * module contributes {@link com.allelor.sprouter.view.globalSearch.suggestedFollowers.ISuggestedFollowersView}
 * to the binding registry.
 *
 * @generated
 */
public final class SuggestedFollowersModule$$ModuleAdapter extends ModuleAdapter<SuggestedFollowersModule> {
  private static final String[] INJECTS = {
      "members/com.allelor.sprouter.view.globalSearch.suggestedFollowers.SuggestedFollowersFragment",
    };
  private static final Class<?>[] STATIC_INJECTIONS = {
    };
  private static final Class<?>[] INCLUDES = {
    };

  public SuggestedFollowersModule$$ModuleAdapter() {
    super(SuggestedFollowersModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        true /*complete*/,
        false /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, SuggestedFollowersModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.globalSearch.suggestedFollowers.ISuggestedFollowersView", new ProvideSearchViewProvidesAdapter(module));
  }

  /**
   * A {@code Provides}-annotated method in
   * {@link com.allelor.sprouter.view.globalSearch.suggestedFollowers.SuggestedFollowersModule}.
   *
   * @see com.allelor.sprouter.view.globalSearch.suggestedFollowers.SuggestedFollowersModule#provideSearchView()
   */
  public static final class ProvideSearchViewProvidesAdapter extends ProvidesBinding<ISuggestedFollowersView> implements Provider<ISuggestedFollowersView> {
    private final SuggestedFollowersModule module;

    public ProvideSearchViewProvidesAdapter(SuggestedFollowersModule module) {
      super("com.allelor.sprouter.view.globalSearch.suggestedFollowers.ISuggestedFollowersView", true, "com.allelor.sprouter.view.globalSearch.suggestedFollowers.SuggestedFollowersModule", "provideSearchView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ISuggestedFollowersView get() {
      return module.provideSearchView();
    }
  }

}
