/*
 * Registers ProfileModule with Dagger's object graph. The constructor declares that the module
 * serves members-injection of ProfileFragment, has no static injections and includes no other
 * modules. getBindings adds one binding, which answers requests for IProfileView by calling
 * provideProfileView on the module instance.
 */
package com.allelor.sprouter.view.profile.user;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter for {@link com.allelor.sprouter.view.profile.user.ProfileModule}.
 *
 * @see dagger.ObjectGraph
 * @see dagger.Module
 */
public final class ProfileModule$$ModuleAdapter extends ModuleAdapter<ProfileModule> {
  /**
   * The key is "members/" plus the class name, naming the field injection of ProfileFragment that
   * this module may serve.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.user.ProfileFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ProfileModule$$ModuleAdapter() {
    super(com.allelor.sprouter.view.profile.user.ProfileModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  /**
   * Uses the {@link com.allelor.sprouter.view.profile.user.ProfileModule} to inform injections of {@code members/com.allelor.sprouter.view.profile.user.ProfileFragment}.
   */
  @Override
  public void getBindings(BindingsGroup map, com.allelor.sprouter.view.profile.user.ProfileModule module) {
    // The binding is keyed by the interface's full name as a string, so any injection point asking
    // for IProfileView resolves to this adapter.
    map.contributeProvidesBinding("com.allelor.sprouter.view.profile.user.IProfileView", new ProvideProfileViewProvidesAdapter(module));
  }

  /**
   * Provides an implementation of {@link com.allelor.sprouter.view.profile.user.ProfileModule#provideProfileView()}.
   */
  public static final class ProvideProfileViewProvidesAdapter extends ProvidesBinding<com.allelor.sprouter.view.profile.user.IProfileView> implements Provider<com.allelor.sprouter.view.profile.user.IProfileView> {
    private final ProfileModule module;

    public ProvideProfileViewProvidesAdapter(ProfileModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on
      // provideProfileView, so the graph keeps the first result it gets.
      super("com.allelor.sprouter.view.profile.user.IProfileView", true, "com.allelor.sprouter.view.profile.user.ProfileModule", "provideProfileView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public com.allelor.sprouter.view.profile.user.IProfileView get() {
      return module.provideProfileView();
    }
  }
}
