package com.allelor.sprouter.view.settings.socialMediaInfo;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link SocialMediaInfoModule}.
 * This class is code to perform dependency injection with @Inject annotations, and is not edited by
 * hand.
 */
public final class SocialMediaInfoModule$$ModuleAdapter extends ModuleAdapter<SocialMediaInfoModule> {
  /**
   * The "members/" key lets this module inject the fragment's fields, and it must list the same
   * types as the module's injects.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.settings.socialMediaInfo.SocialMediaInfoFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public SocialMediaInfoModule$$ModuleAdapter() {
    super(SocialMediaInfoModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, SocialMediaInfoModule module) {
    // The key is the interface's full name, the same string the presenter's adapter requests.
    // Renaming either side breaks the lookup.
    map.contributeProvidesBinding("com.allelor.sprouter.view.settings.socialMediaInfo.ISocialMediaInfoView", new ProvideSettingsViewProvidesAdapter(module));
  }

  /**
   * A {@link dagger.internal.ProvidesBinding @Provides} method's binding.
   * This class is code to perform dependency injection with @Inject annotations, and is not edited by
   * hand.
   */
  public static final class ProvideSettingsViewProvidesAdapter extends ProvidesBinding<ISocialMediaInfoView> implements Provider<ISocialMediaInfoView> {
    private final SocialMediaInfoModule module;

    public ProvideSettingsViewProvidesAdapter(SocialMediaInfoModule module) {
      // The true marks this binding as a singleton, matching @Singleton on provideSettingsView.
      super("com.allelor.sprouter.view.settings.socialMediaInfo.ISocialMediaInfoView", true, "com.allelor.sprouter.view.settings.socialMediaInfo.SocialMediaInfoModule", "provideSettingsView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ISocialMediaInfoView get() {
      // Delegates to the module instance, which returns the fragment passed to its constructor.
      return module.provideSettingsView();
    }
  }
}
