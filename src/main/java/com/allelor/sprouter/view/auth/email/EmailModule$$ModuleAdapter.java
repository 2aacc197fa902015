/*
 * Tells the Dagger 1 runtime what EmailModule offers: it can inject EmailFragment's members, and
 * it contributes one binding, IEmailView, which returns the view the module was built with. The
 * module object is the one the fragment's getModules creates, because the module needs the view in
 * its constructor.
 */
package com.allelor.sprouter.view.auth.email;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link EmailModule}.
 */
public final class EmailModule$$ModuleAdapter extends ModuleAdapter<EmailModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.auth.email.EmailFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public EmailModule$$ModuleAdapter() {
    super(EmailModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, EmailModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.auth.email.IEmailView", new ProvideEmailViewProvidesAdapter(module));
  }

  /**
   * A binding for {@code IEmailView}.  This binding is used
   * to return an instance when one is injected.
   */
  public static final class ProvideEmailViewProvidesAdapter extends ProvidesBinding<IEmailView> implements Provider<IEmailView> {
    private final EmailModule module;

    public ProvideEmailViewProvidesAdapter(EmailModule module) {
      // true marks the binding as a singleton, matching @Singleton on provideEmailView; the last
      // two arguments name the providing module and method.
      super("com.allelor.sprouter.view.auth.email.IEmailView", true, "com.allelor.sprouter.view.auth.email.EmailModule", "provideEmailView");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IEmailView get() {
      return module.provideEmailView();
    }
  }
}
