/*
 * Registers with the Dagger 1 graph what ProfilePagerModule declares: ProfilePagerFragment as its
 * injection entry point and one provider that binds IProfilePagerView to the module's view.
 */
package com.allelor.sprouter.view.profile.pager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code ProfilePagerModule} and its "includes". Keys by entry point class name as it's more likely to be
 * referenced than the module class name.
 */
public final class ProfilePagerModule$$ModuleAdapter extends ModuleAdapter<ProfilePagerModule> {
  /**
   * A "members/" key means members injection of that class, the same key ProfilePagerFragment's
   * inject adapter registers under.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.pager.ProfilePagerFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public ProfilePagerModule$$ModuleAdapter() {
    super(ProfilePagerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, final ProfilePagerModule module) {
    // The binding key is the interface's full name, the same string the presenter's adapter
    // requests for its view constructor argument.
    map.contributeProvidesBinding("com.allelor.sprouter.view.profile.pager.IProfilePagerView", new ProvideProfilePagerViewProvidesAdapter(module));
  }
  public static final class ProvideProfilePagerViewProvidesAdapter extends ProvidesBinding<IProfilePagerView>
      implements Provider<IProfilePagerView> {
    private final ProfilePagerModule module;

    public ProvideProfilePagerViewProvidesAdapter(ProfilePagerModule module) {
      // The second argument marks the binding as singleton, matching @Singleton on
      // provideProfilePagerView; the last two name the module class and its method.
      super("com.allelor.sprouter.view.profile.pager.IProfilePagerView", true, "com.allelor.sprouter.view.profile.pager.ProfilePagerModule", "provideProfilePagerView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IProfilePagerView get() {
      return module.provideProfilePagerView();
    }
  }
}
