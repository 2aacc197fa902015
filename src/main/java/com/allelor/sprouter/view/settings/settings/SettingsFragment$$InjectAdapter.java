/*
 * Dagger binding that builds SettingsFragment and fills its injected fields. attach must run
 * before get or injectMembers, because it looks up the presenter binding and the BaseFragment
 * members binding. getDependencies reports both bindings to the graph as members-injection
 * dependencies.
 */
package com.allelor.sprouter.view.settings.settings;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation which is used to provide fields with
 * the {@code @Inject} annotation.
 */
public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment> implements Provider<SettingsFragment>, MembersInjector<SettingsFragment> {
  private Binding<SettingsPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public SettingsFragment$$InjectAdapter() {
    // The false argument makes the binding unscoped, so each get() builds a fresh fragment instead
    // of reusing one.
    super("com.allelor.sprouter.view.settings.settings.SettingsFragment", "members/com.allelor.sprouter.view.settings.settings.SettingsFragment", false, SettingsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<SettingsPresenter>) linker.requestBinding("com.allelor.sprouter.view.settings.settings.SettingsPresenter", SettingsFragment.class, getClass().getClassLoader());
    // The members binding of the superclass is requested so that BaseFragment's own @Inject fields
    // are filled by the same injection pass.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", SettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsFragment get() {
    SettingsFragment result = new SettingsFragment();
    // get() fills the presenter and the superclass fields before returning the new fragment, so
    // callers never receive it half-injected.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsFragment object) {
    object.presenter = presenter.get();
    // The subclass field is set first, then the BaseFragment members binding injects the inherited
    // fields onto the same object.
    supertype.injectMembers(object);
  }

}
