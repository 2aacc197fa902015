/*
 * Registers ProfileChatModule with the Dagger 1 runtime. The constructor declares that the module
 * injects the members of ProfileChatFragment, has no static injections or includes, does not
 * override, is complete and is not a library. getBindings contributes one binding, keyed by the
 * IProfileChatView type name. That binding is served by the nested adapter, which calls
 * provideProfileChatView on the module instance it was given.
 */
package com.allelor.sprouter.view.profile.chat;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ProfileChatModule$$ModuleAdapter extends ModuleAdapter<ProfileChatModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.chat.ProfileChatFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ProfileChatModule$$ModuleAdapter() {
    super(ProfileChatModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, ProfileChatModule module) {
    // The key is the plain type name, so only requests for IProfileChatView without a qualifier
    // are matched.
    map.contributeProvidesBinding("com.allelor.sprouter.view.profile.chat.IProfileChatView", new ProvideProfileChatViewProvidesAdapter(module));
  }

  /**
   * A singleton-scoped provider for {@link com.allelor.sprouter.view.profile.chat.IProfileChatView} values.
   */
  public static final class ProvideProfileChatViewProvidesAdapter extends ProvidesBinding<IProfileChatView>
      implements Provider<IProfileChatView> {
    private final ProfileChatModule module;

    public ProvideProfileChatViewProvidesAdapter(ProfileChatModule module) {
      // The true flag marks the binding as singleton, matching @Singleton on the module method, so
      // the graph reuses the first value returned.
      super("com.allelor.sprouter.view.profile.chat.IProfileChatView", true, "com.allelor.sprouter.view.profile.chat.ProfileChatModule", "provideProfileChatView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IProfileChatView get() {
      // Delegates to the module, which returns the view supplied when the module was created.
      return module.provideProfileChatView();
    }
  }
}
