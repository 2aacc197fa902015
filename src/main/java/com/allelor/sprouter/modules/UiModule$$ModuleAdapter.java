/*
 * Registers UiModule with Dagger's object graph without reflection. The constructor passes the
 * module's injectable classes and flags to ModuleAdapter, newModule creates the module, and
 * getBindings adds the module's only binding, AppContainer. The nested binding keeps the module
 * instance given to getBindings and forwards each get call to proveAppContainer, so the module's
 * method decides the result.
 */
package com.allelor.sprouter.modules;

import com.allelor.sprouter.view.AppContainer;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and polymorphic lookup for {@code UiModule}.
 */
public final class UiModule$$ModuleAdapter extends ModuleAdapter<UiModule> {
  /**
   * Each entry is "members/" plus a class name, one per class in UiModule's injects list; the two
   * lists must stay in step.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.splash.SplashActivity", "members/com.allelor.sprouter.view.auth.AuthActivity", "members/com.allelor.sprouter.view.nav.NavActivity", "members/com.allelor.sprouter.view.offline.OfflineFragment", "members/com.allelor.sprouter.view.profile.ProfileActivity", "members/com.allelor.sprouter.view.sociallink.SocialLinkActivity", "members/com.allelor.sprouter.view.sociallink.WebFragment", "members/com.allelor.sprouter.view.onBoardingScreens.OnBoardingActivity", "members/com.allelor.sprouter.view.editPhoneNumber.ChangePhoneNumberActivity", "members/com.allelor.sprouter.view.chat.MessageActivity", "members/com.allelor.sprouter.view.media.MediaActivity", "members/com.allelor.sprouter.view.notifications.NotificationActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public UiModule$$ModuleAdapter() {
    super(UiModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public UiModule newModule() {
    return new UiModule();
  }

  @Override public void getBindings(BindingsGroup map, UiModule module) {
    // The key must equal AppContainer's full type name, or injections of that type will not find
    // this binding.
    map.contributeProvidesBinding("com.allelor.sprouter.view.AppContainer", new ProveAppContainerProvidesAdapter(module));
  }

  public static final class ProveAppContainerProvidesAdapter extends ProvidesBinding<AppContainer> implements Provider<AppContainer> {
    private final UiModule module;

    public ProveAppContainerProvidesAdapter(UiModule module) {
      // The true flag marks the binding as a singleton, matching @Singleton on the module method;
      // the last two arguments name the providing class and method.
      super("com.allelor.sprouter.view.AppContainer", true, "com.allelor.sprouter.modules.UiModule", "proveAppContainer");
      this.module = module;
      setLibrary(true);
    }

    @Override public AppContainer get() {
      return module.proveAppContainer();
    }
  }
}
