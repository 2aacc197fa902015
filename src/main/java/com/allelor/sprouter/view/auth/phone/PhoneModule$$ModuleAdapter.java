/*
 * Describes PhoneModule to Dagger's runtime graph. It declares PhoneFragment member injection, and
 * marks the module complete and a library with no includes, static injections or overrides. It
 * contributes one binding that answers IPhoneView requests by calling providePhoneView on the
 * module instance.
 */
package com.allelor.sprouter.view.auth.phone;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link PhoneModule}.
 */
public final class PhoneModule$$ModuleAdapter extends ModuleAdapter<PhoneModule> {
  /**
   * The key is "members/" plus PhoneFragment's fully qualified name, and it must match that class
   * for the fragment to be injectable.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.auth.phone.PhoneFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PhoneModule$$ModuleAdapter() {
    super(PhoneModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, PhoneModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.auth.phone.IPhoneView", new ProvidePhoneViewProvidesAdapter(module));
  }

  /**
   * A binding for {@code IPhoneView}.  This binding is used
   * to return an instance when one is injected.
   */
  public static final class ProvidePhoneViewProvidesAdapter extends ProvidesBinding<IPhoneView> implements Provider<IPhoneView> {
    private final PhoneModule module;

    public ProvidePhoneViewProvidesAdapter(PhoneModule module) {
      // true makes the binding a singleton, matching @Singleton on providePhoneView, so get() runs
      // once per graph; the strings name the module and method in binding errors.
      super("com.allelor.sprouter.view.auth.phone.IPhoneView", true, "com.allelor.sprouter.view.auth.phone.PhoneModule", "providePhoneView");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IPhoneView get() {
      return module.providePhoneView();
    }
  }
}
