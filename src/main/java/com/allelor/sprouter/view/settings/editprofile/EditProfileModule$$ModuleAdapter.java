/*
 * Describes EditProfileModule to Dagger's object graph. It declares that the module injects
 * members of EditProfileFragment and contributes a single IEditProfileView binding. That binding's
 * provider delegates to the module instance passed into getBindings.
 */
package com.allelor.sprouter.view.settings.editprofile;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Dagger Edit profile module adapter
 *
 */
public final class EditProfileModule$$ModuleAdapter extends ModuleAdapter<EditProfileModule> {
  /**
   * The "members/" prefix makes this the key for member injection of the fragment class.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.settings.editprofile.EditProfileFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public EditProfileModule$$ModuleAdapter() {
    // The empty arrays mean the module declares no static injections and includes no other
    // modules.
    super(EditProfileModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup bindings, EditProfileModule module) {
    // The key string must equal the one given in the adapter's constructor below, or lookups for
    // the interface will not find this binding.
    bindings.contributeProvidesBinding("com.allelor.sprouter.view.settings.editprofile.IEditProfileView", new ProvideEditProfileViewProvidesAdapter(module));
  }

  public static final class ProvideEditProfileViewProvidesAdapter extends ProvidesBinding<IEditProfileView>
      implements Provider<IEditProfileView> {
    private final EditProfileModule module;

    public ProvideEditProfileViewProvidesAdapter(EditProfileModule module) {
      // true marks the binding as singleton, matching @Singleton on the provider method. The last
      // two strings name the module class and method.
      super("com.allelor.sprouter.view.settings.editprofile.IEditProfileView", true, "com.allelor.sprouter.view.settings.editprofile.EditProfileModule", "provideEditProfileView");
      this.module = module;
      setLibrary(false);
    }

    @Override public IEditProfileView get() {
      // Each call asks the module, which returns the same stored view instance.
      return module.provideEditProfileView();
    }
  }
}
