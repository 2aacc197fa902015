/*
 * Dagger binding for FileDefaultIconFragment, which has no constructor dependencies: get creates
 * the fragment with its no-arg constructor and fills its fields afterwards. attach must run before
 * getDependencies, get or injectMembers, because it looks up the three bindings those methods use.
 * injectMembers sets the presenter and the view first, then lets the BaseFragment binding inject
 * the inherited members.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates instances of FileDefaultIconFragment with injected
 * members.
 */
public final class FileDefaultIconFragment$$InjectAdapter extends Binding<FileDefaultIconFragment> implements Provider<FileDefaultIconFragment>, MembersInjector<FileDefaultIconFragment> {
  private Binding<FileDefaultIconPresenter> presenter;
  private Binding<IFileDefaultIconView> iFileDefaultIconView;
  private Binding<BaseFragment> supertype;

  public FileDefaultIconFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.FileDefaultIconFragment", "members/com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.FileDefaultIconFragment", false, FileDefaultIconFragment.class);
  }

  /**
   * Attach to the linker a binding to the object graph.
   */
  @Override public void attach(Linker linker) {
    // Each binding is requested by its key string. The "members/" prefix on the supertype key asks
    // only for member injection into BaseFragment.
    presenter = (Binding<FileDefaultIconPresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.FileDefaultIconPresenter", FileDefaultIconFragment.class, getClass().getClassLoader());
    iFileDefaultIconView = (Binding<IFileDefaultIconView>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.IFileDefaultIconView", FileDefaultIconFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", FileDefaultIconFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Add the transitive set of dependencies to the provided set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set, not the get set, because they feed field injection rather
    // than a constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(iFileDefaultIconView);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the binding for the provided key.
   */
  @Override public FileDefaultIconFragment get() {
    FileDefaultIconFragment result = new FileDefaultIconFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the provided instance.
   */
  @Override public void injectMembers(FileDefaultIconFragment object) {
    // The fragment's own fields are set before the BaseFragment members, each from the value its
    // binding's get returns.
    object.presenter = presenter.get();
    object.iFileDefaultIconView = iFileDefaultIconView.get();
    supertype.injectMembers(object);
  }

}
