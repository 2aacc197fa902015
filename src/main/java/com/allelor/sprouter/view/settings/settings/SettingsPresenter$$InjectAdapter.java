/*
 * Builds SettingsPresenter for the Dagger graph: attach looks up bindings for the view,
 * UserService, the ClientKey-qualified StringPreference and BasePresenter's members. get calls the
 * constructor with the first two, then injectMembers sets clientKey and runs BasePresenter's
 * member injection. attach must run before get or injectMembers, because the binding fields stay
 * null until it does.
 */
package com.allelor.sprouter.view.settings.settings;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SettingsPresenter}'s constructor.
 */
public final class SettingsPresenter$$InjectAdapter extends Binding<SettingsPresenter> implements Provider<SettingsPresenter>, MembersInjector<SettingsPresenter> {
  private Binding<StringPreference> clientKeyBinding;
  private Binding<ISettingsView> viewBinding;
  private Binding<UserService> serviceBinding;
  private Binding<BasePresenter> supertype;

  public SettingsPresenter$$InjectAdapter() {
    // true makes the presenter a singleton in the graph; the two keys cover constructor
    // provisioning and member injection.
    super("com.allelor.sprouter.view.settings.settings.SettingsPresenter", "members/com.allelor.sprouter.view.settings.settings.SettingsPresenter", true, SettingsPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    viewBinding = (Binding<ISettingsView>) linker.requestBinding("com.allelor.sprouter.view.settings.settings.ISettingsView", SettingsPresenter.class, getClass().getClassLoader());
    serviceBinding = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", SettingsPresenter.class, getClass().getClassLoader());
    // The key carries the @ClientKey qualifier prefix, so only a StringPreference bound under that
    // qualifier matches.
    clientKeyBinding = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ClientKey()/com.allelor.module_commons.prefs.StringPreference", SettingsPresenter.class, getClass().getClassLoader());
    // mustHaveInjections false and library true let a superclass without injectable members
    // through and keep this binding from being reported as unused.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", SettingsPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go in getBindings and the field and superclass in
    // injectMembersBindings, matching how get and injectMembers use them.
    getBindings.add(viewBinding);
    getBindings.add(serviceBinding);
    injectMembersBindings.add(clientKeyBinding);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsPresenter get() {
    SettingsPresenter result = new SettingsPresenter(viewBinding.get(), serviceBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsPresenter object) {
    // Runs after the constructor, so clientKey is still null during construction; the subclass
    // field is set before the superclass members.
    object.clientKey = clientKeyBinding.get();
    supertype.injectMembers(object);
  }

}
