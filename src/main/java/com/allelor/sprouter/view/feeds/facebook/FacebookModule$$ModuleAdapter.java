package com.allelor.sprouter.view.feeds.facebook;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code FacebookModule} and its {@code Provides} methods.
 */
public final class FacebookModule$$ModuleAdapter extends ModuleAdapter<FacebookModule> {
  /** The types listed in the module's injects list. */
  private static final String[] INJECTS = new String[] {
      "members/com.allelor.sprouter.view.feeds.facebook.FacebookFragment",
  };

  /** The module's static injections. */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };

  /** The module's includes. */
  private static final Class<?>[] INCLUDES = new Class<?>[] { };

  public FacebookModule$$ModuleAdapter() {
    super(FacebookModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, FacebookModule module) {
    // The key must match the one FacebookPresenter$$InjectAdapter requests.
    map.contributeProvidesBinding("com.allelor.sprouter.view.feeds.facebook.IFacebookView", new ProvideContactViewProvidesAdapter(module));
  }

  /**
   * A {@code Provides} binding of the module's {@code provideContactView} method.
   */
  public static final class ProvideContactViewProvidesAdapter extends ProvidesBinding<IFacebookView> implements Provider<IFacebookView> {
    private final FacebookModule module;

    public ProvideContactViewProvidesAdapter(FacebookModule module) {
      super("com.allelor.sprouter.view.feeds.facebook.IFacebookView", true, "com.allelor.sprouter.view.feeds.facebook.FacebookModule", "provideContactView");
      this.module = module;
      setLibrary(false);
    }

    @Override public IFacebookView get() {
      return module.provideContactView();
    }
  }
}
