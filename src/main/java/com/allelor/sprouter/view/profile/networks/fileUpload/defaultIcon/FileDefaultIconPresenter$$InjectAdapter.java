package com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation for {@link FileDefaultIconPresenter}.
 * <p>
 */
public final class FileDefaultIconPresenter$$InjectAdapter extends Binding<FileDefaultIconPresenter>
    implements Provider<FileDefaultIconPresenter>, MembersInjector<FileDefaultIconPresenter> {
  private Binding<IFileDefaultIconView> view;
  private Binding<UserService> service;
  private Binding<BasePresenter> supertype;

  public FileDefaultIconPresenter$$InjectAdapter() {
    // The third argument marks the binding as singleton, matching the class annotation. The second
    // key is used for member injection.
    super("com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.FileDefaultIconPresenter", "members/com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.FileDefaultIconPresenter", true, FileDefaultIconPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IFileDefaultIconView>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.IFileDefaultIconView", FileDefaultIconPresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", FileDefaultIconPresenter.class, getClass().getClassLoader());
    // The supertype need not declare any injected members, and it is requested as a library
    // binding.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", FileDefaultIconPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather the entire dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    // Only the supertype is member-injected, because the view and service arrive through the
    // constructor.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance using the dependencies for this binding.
   *
   * @return an instance of {@link FileDefaultIconPresenter}
   * with its dependencies injected.
   */
  @Override
  public FileDefaultIconPresenter get() {
    // Construction runs before member injection, so fields injected through BasePresenter are
    // still unset inside the constructor.
    FileDefaultIconPresenter result = new FileDefaultIconPresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with this binding's key.
   *
   * @param object a partially-initialized instance to
   *               inject members into.
   */
  @Override
  public void injectMembers(FileDefaultIconPresenter object) {
    supertype.injectMembers(object);
  }
}
