package com.allelor.sprouter.view.profile.networks.fileUpload;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates instances of FilePresenter with injected
 * members.
 */
public final class FilePresenter$$InjectAdapter extends Binding<FilePresenter> implements Provider<FilePresenter>, MembersInjector<FilePresenter> {
  private Binding<IFileView> view;
  private Binding<UserService> service;
  private Binding<BasePresenter> supertype;

  public FilePresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.profile.networks.fileUpload.FilePresenter", "members/com.allelor.sprouter.view.profile.networks.fileUpload.FilePresenter", false, FilePresenter.class);
  }

  /**
   * Attach to the linker a binding to the object graph.
   */
  @Override public void attach(Linker linker) {
    // Key strings must equal the fully qualified type names that the modules bind.
    view = (Binding<IFileView>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.fileUpload.IFileView", FilePresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", FilePresenter.class, getClass().getClassLoader());
    // Members-only key: BasePresenter's fields are injected, but it is never constructed on its
    // own.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", FilePresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Add the transitive set of dependencies to the provided set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go in the get set, and the parent's fields go in the members set.
    getBindings.add(view);
    getBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the binding for the provided key.
   */
  @Override public FilePresenter get() {
    // Constructor injection runs first; then BasePresenter's fields are filled on the new object.
    FilePresenter result = new FilePresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the provided instance.
   */
  @Override public void injectMembers(FilePresenter object) {
    supertype.injectMembers(object);
  }

}
