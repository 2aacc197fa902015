package com.allelor.sprouter.view.chat.history;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@link ModuleAdapter} which can provide bindings for the {@link Module}
 * with complete addsTo, injects, and staticInjections information.
 *
 * <p>The following {@link Provides @Provides} methods were found on {@link HistoryModule}.
 * <ul>
 * <li>{@link HistoryModule#provideHistoryChat()}
 * </ul>
 *
 */
public final class HistoryModule$$ModuleAdapter extends ModuleAdapter<HistoryModule> {
  /**
   * HistoryFragment members are the only injection root; there are no static injections or
   * included modules.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.chat.history.HistoryFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public HistoryModule$$ModuleAdapter() {
    // complete=true requires every dependency to resolve together with ApplicationModule;
    // library=true suppresses unused-binding errors.
    super(HistoryModule.class, INJECTS, STATIC_INJECTIONS, /*overrides=*/false, INCLUDES, /*complete=*/true, /*library=*/true);
  }

  @Override
  public void getBindings(BindingsGroup map, HistoryModule module) {
    // The key carries no qualifier, matching the plain IHistoryView key HistoryFragment requests.
    map.contributeProvidesBinding("com.allelor.sprouter.view.chat.history.IHistoryView", new ProvideHistoryChatProvidesAdapter(module));
  }

  /**
   * Provides the {@link HistoryModule#provideHistoryChat()} binding.
   */
  public static final class ProvideHistoryChatProvidesAdapter extends ProvidesBinding<IHistoryView> implements Provider<IHistoryView> {
    private final HistoryModule module;

    public ProvideHistoryChatProvidesAdapter(HistoryModule module) {
      // true marks the binding singleton, matching @Singleton; the module and method names
      // identify the source in error messages.
      super("com.allelor.sprouter.view.chat.history.IHistoryView", true, "com.allelor.sprouter.view.chat.history.HistoryModule", "provideHistoryChat");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IHistoryView get() {
      return module.provideHistoryChat();
    }
  }
}
