/*
 * Registers ChangePhNumberModule with the dependency graph. It declares that the module serves
 * field injection of ChangePhNumberFragment and contributes one binding, keyed by
 * IChangePhNumberView, whose provider calls the module's provideContactView. The module must be
 * supplied as an instance, since the provider reads from the stored module on each get.
 */
package com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ChangePhNumberModule$$ModuleAdapter extends ModuleAdapter<ChangePhNumberModule> {

  private static final String[] INJECTS = {
      "members/com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber.ChangePhNumberFragment",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {

  };

  private static final Class<?>[] INCLUDES = {

  };

  public ChangePhNumberModule$$ModuleAdapter() {
    // The module is marked complete, includes no other modules and makes no static injections.
    super(ChangePhNumberModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, /*complete*/ true, /*library*/ false);
  }

  @Override
  public void getBindings(BindingsGroup map, ChangePhNumberModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber.IChangePhNumberView", new ProvideContactViewProvidesAdapter(module));
  }

  /** A {@link Provider Provider} implementation for {@link ChangePhNumberModule#provideContactView()}. */
  public static final class ProvideContactViewProvidesAdapter extends ProvidesBinding<IChangePhNumberView> implements Provider<IChangePhNumberView> {
    private final ChangePhNumberModule module;

    public ProvideContactViewProvidesAdapter(ChangePhNumberModule module) {
      // The true flag makes this binding a singleton, matching the Singleton annotation on the
      // method; the last two strings name the providing module and method.
      super("com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber.IChangePhNumberView", true, "com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber.ChangePhNumberModule", "provideContactView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IChangePhNumberView get() {
      return module.provideContactView();
    }
  }
}
