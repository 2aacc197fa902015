/*
 * Dagger binding that creates FileConnectFragment instances and fills their injected fields. The
 * linker must call attach first, because it resolves the presenter binding and the BaseFragment
 * members binding that both get and injectMembers read. get constructs a bare fragment and passes
 * it to injectMembers. injectMembers sets the presenter and then lets the superclass binding fill
 * the inherited fields.
 */
package com.allelor.sprouter.view.profile.networks.fileUploadConnect;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} using field injection
 * to inject instances of {@link FileConnectFragment}.
 */
public final class FileConnectFragment$$InjectAdapter extends Binding<FileConnectFragment> implements Provider<FileConnectFragment>, MembersInjector<FileConnectFragment> {
  private Binding<FileConnectPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public FileConnectFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.profile.networks.fileUploadConnect.FileConnectFragment", "members/com.allelor.sprouter.view.profile.networks.fileUploadConnect.FileConnectFragment", false, FileConnectFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<FileConnectPresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.fileUploadConnect.FileConnectPresenter", FileConnectFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for the superclass's field injector, so no BaseFragment is ever
    // constructed through it.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", FileConnectFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather up the transitive dependencies of this
   * binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> injectableAndSingletons) {
    // Both resolved bindings are reported in the second set only, and the first set is left
    // untouched.
    injectableAndSingletons.add(presenter);
    injectableAndSingletons.add(supertype);
  }

  @Override
  public FileConnectFragment get() {
    FileConnectFragment result = new FileConnectFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FileConnectFragment object) {
    object.presenter = presenter.get();
    // Inherited fields are filled after the presenter, through the members binding resolved in
    // attach.
    supertype.injectMembers(object);
  }
}
