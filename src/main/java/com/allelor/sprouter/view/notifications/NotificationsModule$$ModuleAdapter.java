/*
 * Describes NotificationsModule to Dagger's runtime: which members it injects, that it has no
 * static injections or includes, and the one provision binding it contributes. getBindings
 * registers ProvideNotificationsViewProvidesAdapter under the INotificationsView key. That
 * adapter's get delegates to the module instance it was built with.
 */
package com.allelor.sprouter.view.notifications;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for NotificationsModule.
 */
public final class NotificationsModule$$ModuleAdapter extends ModuleAdapter<NotificationsModule> {
  /**
   * The only entry point listed is members injection of NotificationsFragment.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.notifications.NotificationsFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public NotificationsModule$$ModuleAdapter() {
    super(NotificationsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, NotificationsModule module) {
    // This key is the same one NotificationsPresenter's binding requests for its view argument.
    map.contributeProvidesBinding("com.allelor.sprouter.view.notifications.INotificationsView", new ProvideNotificationsViewProvidesAdapter(module));
  }

  /**
   * A {@code @Provides @Singleton} method.
   */
  public static final class ProvideNotificationsViewProvidesAdapter extends ProvidesBinding<INotificationsView> implements Provider<INotificationsView> {
    private final NotificationsModule module;

    public ProvideNotificationsViewProvidesAdapter(NotificationsModule module) {
      // true marks the binding as a singleton, so the first view returned is reused for every
      // later request.
      super("com.allelor.sprouter.view.notifications.INotificationsView", true, "com.allelor.sprouter.view.notifications.NotificationsModule", "provideNotificationsView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public INotificationsView get() {
      // Returns the view the module was constructed with.
      return module.provideNotificationsView();
    }
  }
}
