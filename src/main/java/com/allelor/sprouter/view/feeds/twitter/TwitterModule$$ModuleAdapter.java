package com.allelor.sprouter.view.feeds.twitter;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code TwitterModule} and its {@code Provides} methods.
 */
public final class TwitterModule$$ModuleAdapter extends ModuleAdapter<TwitterModule> {
  /** The types listed in the module's injects list. */
  private static final String[] INJECTS = new String[] {
      "members/com.allelor.sprouter.view.feeds.twitter.TwitterFragment",
  };

  /** The module's static injections. */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };

  /** The module's includes. */
  private static final Class<?>[] INCLUDES = new Class<?>[] { };

  public TwitterModule$$ModuleAdapter() {
    // complete=true requires every dependency to resolve from this module plus its parent graph.
    // library=false means an unused binding is reported.
    super(TwitterModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, TwitterModule module) {
    // The key is the fully qualified interface name and must match the key TwitterPresenter
    // requests.
    map.contributeProvidesBinding("com.allelor.sprouter.view.feeds.twitter.ITwitterView", new ProvideContactViewProvidesAdapter(module));
  }

  /**
   * A {@code Provides} binding of the module's {@code provideContactView} method.
   */
  public static final class ProvideContactViewProvidesAdapter extends ProvidesBinding<ITwitterView> implements Provider<ITwitterView> {
    private final TwitterModule module;

    public ProvideContactViewProvidesAdapter(TwitterModule module) {
      // The true flag marks the binding as a singleton, matching @Singleton on provideContactView.
      super("com.allelor.sprouter.view.feeds.twitter.ITwitterView", true, "com.allelor.sprouter.view.feeds.twitter.TwitterModule", "provideContactView");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Delegates to the module, so every get() returns the view stored there.
     */
    @Override public ITwitterView get() {
      return module.provideContactView();
    }
  }
}
