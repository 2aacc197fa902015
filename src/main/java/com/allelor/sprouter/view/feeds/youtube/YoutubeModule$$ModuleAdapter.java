/*
 * Describes YoutubeModule to the Dagger 1 runtime. It names YoutubeFragment's members as what the
 * module injects, and registers the IYoutubeView binding that calls the module's
 * provideContactView.
 */
package com.allelor.sprouter.view.feeds.youtube;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link YoutubeModule}.
 */
public final class YoutubeModule$$ModuleAdapter extends ModuleAdapter<YoutubeModule> {
  /**
   * This key matches the members key the fragment's inject adapter is registered under.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.feeds.youtube.YoutubeFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public YoutubeModule$$ModuleAdapter() {
    // complete true claims every dependency the module needs is available, and library false makes
    // unused bindings count as errors.
    super(YoutubeModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  /**
   * Adapter for the {@code @Provides} method {@link YoutubeModule#provideContactView()}
   * Can provide bindings without instantiating the owning module.
   */
  public static final class ProvideContactViewProvidesAdapter extends ProvidesBinding<IYoutubeView> implements Provider<IYoutubeView> {
    private final YoutubeModule module;

    public ProvideContactViewProvidesAdapter(YoutubeModule module) {
      // The true argument marks the binding singleton, matching @Singleton on the provider method.
      super("com.allelor.sprouter.view.feeds.youtube.IYoutubeView", true, "com.allelor.sprouter.view.feeds.youtube.YoutubeModule", "provideContactView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IYoutubeView get() {
      return module.provideContactView();
    }
  }

  @Override
  public void getBindings(BindingsGroup map, YoutubeModule module) {
    // Keyed by the interface name, so any request for IYoutubeView in this graph is answered from
    // this module.
    map.contributeProvidesBinding("com.allelor.sprouter.view.feeds.youtube.IYoutubeView", new ProvideContactViewProvidesAdapter(module));
  }
}
