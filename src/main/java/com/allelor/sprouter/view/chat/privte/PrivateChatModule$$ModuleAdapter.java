package com.allelor.sprouter.view.chat.privte;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@link ModuleAdapter} which can provide bindings for the {@link Module}
 * with complete addsTo, injects, and staticInjections information.
 *
 * <p>The following {@link Provides @Provides} methods were found on {@link PrivateChatModule}.
 * <ul>
 * <li>{@link PrivateChatModule#providePrivateChatView()}
 * </ul>
 *
 */
public final class PrivateChatModule$$ModuleAdapter extends ModuleAdapter<PrivateChatModule> {
  /**
   * PrivateChatFragment members are the only injection root; there are no static injections or
   * included modules.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.chat.privte.PrivateChatFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public PrivateChatModule$$ModuleAdapter() {
    // complete=true requires every dependency to resolve together with ApplicationModule;
    // library=true suppresses unused-binding errors.
    super(PrivateChatModule.class, INJECTS, STATIC_INJECTIONS, /*overrides=*/false, INCLUDES, /*complete=*/true, /*library=*/true);
  }

  @Override
  public void getBindings(BindingsGroup map, PrivateChatModule module) {
    // The key carries no qualifier, matching the plain IPrivateChatView key PrivateChatFragment
    // requests.
    map.contributeProvidesBinding("com.allelor.sprouter.view.chat.privte.IPrivateChatView", new ProvidePrivateChatViewProvidesAdapter(module));
  }

  /**
   * Provides the {@link PrivateChatModule#providePrivateChatView()} binding.
   */
  public static final class ProvidePrivateChatViewProvidesAdapter extends ProvidesBinding<IPrivateChatView> implements Provider<IPrivateChatView> {
    private final PrivateChatModule module;

    public ProvidePrivateChatViewProvidesAdapter(PrivateChatModule module) {
      // true marks the binding singleton, matching @Singleton; the module and method names
      // identify the source in error messages.
      super("com.allelor.sprouter.view.chat.privte.IPrivateChatView", true, "com.allelor.sprouter.view.chat.privte.PrivateChatModule", "providePrivateChatView");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IPrivateChatView get() {
      return module.providePrivateChatView();
    }
  }
}
