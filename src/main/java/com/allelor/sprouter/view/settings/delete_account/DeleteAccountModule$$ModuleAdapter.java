/*
 * Tells Dagger's runtime about DeleteAccountModule. It may inject DeleteAccountFragment members,
 * includes no other modules, has no static injections, and is marked complete and not a library.
 * getBindings registers one provides-binding under the IDeleteAccountView key, and that binding's
 * get calls the module's provideContactView. Whoever requests IDeleteAccountView in this graph
 * therefore receives the view object given to the module's constructor.
 */
package com.allelor.sprouter.view.settings.delete_account;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class DeleteAccountModule$$ModuleAdapter extends ModuleAdapter<DeleteAccountModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.settings.delete_account.DeleteAccountFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DeleteAccountModule$$ModuleAdapter() {
    super(DeleteAccountModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, DeleteAccountModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.settings.delete_account.IDeleteAccountView", new ProvideContactViewProvidesAdapter(module));
  }

  /**
   * A {@linkplain dagger.internal.ProvidesBinding binding} for {@link com.allelor.sprouter.view.settings.delete_account.IDeleteAccountView
   * com.allelor.sprouter.view.settings.delete_account.DeleteAccountModule.provideContactView()}.
   */
  public static final class ProvideContactViewProvidesAdapter extends ProvidesBinding<IDeleteAccountView> implements Provider<IDeleteAccountView> {
    private final DeleteAccountModule module;

    public ProvideContactViewProvidesAdapter(DeleteAccountModule module) {
      // The true flag marks the binding as a singleton, matching the @Singleton on
      // provideContactView.
      super("com.allelor.sprouter.view.settings.delete_account.IDeleteAccountView", true, "com.allelor.sprouter.view.settings.delete_account.DeleteAccountModule", "provideContactView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IDeleteAccountView get() {
      return module.provideContactView();
    }
  }
}
