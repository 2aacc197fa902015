package com.allelor.sprouter.view.feeds;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code FeedsModule} and its {@code Provides} methods.
 */
public final class FeedsModule$$ModuleAdapter extends ModuleAdapter<FeedsModule> {
  /** The types listed in the module's injects list. */
  private static final String[] INJECTS = new String[] {
      "members/com.allelor.sprouter.view.feeds.FeedsFragment",
  };

  /** The module's static injections. */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };

  /** The module's includes. */
  private static final Class<?>[] INCLUDES = new Class<?>[] { };

  public FeedsModule$$ModuleAdapter() {
    super(FeedsModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, FeedsModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.feeds.IFeedsView", new ProvideFeedsViewProvidesAdapter(module));
  }

  /**
   * A {@code Provides} binding of the module's {@code provideFeedsView} method.
   */
  public static final class ProvideFeedsViewProvidesAdapter extends ProvidesBinding<IFeedsView> implements Provider<IFeedsView> {
    private final FeedsModule module;

    public ProvideFeedsViewProvidesAdapter(FeedsModule module) {
      super("com.allelor.sprouter.view.feeds.IFeedsView", true, "com.allelor.sprouter.view.feeds.FeedsModule", "provideFeedsView");
      this.module = module;
      setLibrary(false);
    }

    @Override public IFeedsView get() {
      return module.provideFeedsView();
    }
  }
}
