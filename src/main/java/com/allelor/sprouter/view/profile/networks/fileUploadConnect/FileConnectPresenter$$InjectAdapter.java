/*
 * Builds FileConnectPresenter for the Dagger 1 graph. attach looks up the bindings for the view
 * and UserService, and get passes them to the constructor. get then runs BasePresenter's member
 * injection on the new object. It is not a singleton, so each request makes a new presenter.
 */
package com.allelor.sprouter.view.profile.networks.fileUploadConnect;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects fields annotated with {@code @Inject} fields.
 */
public final class FileConnectPresenter$$InjectAdapter
        extends Binding<FileConnectPresenter> implements Provider<FileConnectPresenter>, MembersInjector<FileConnectPresenter> {
  private Binding<IFileConnectView> view;
  private Binding<UserService> service;
  private Binding<BasePresenter> supertype;

  public FileConnectPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.profile.networks.fileUploadConnect.FileConnectPresenter", "members/com.allelor.sprouter.view.profile.networks.fileUploadConnect.FileConnectPresenter", NOT_SINGLETON, FileConnectPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IFileConnectView>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.fileUploadConnect.IFileConnectView", FileConnectPresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", FileConnectPresenter.class, getClass().getClassLoader());
    // Passing false for mustHaveInjections lets BasePresenter be linked even if it has no @Inject
    // fields of its own.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", FileConnectPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FileConnectPresenter get() {
    // Relies on attach having run first; before that, view and service are null.
    FileConnectPresenter result = new FileConnectPresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FileConnectPresenter object) {
    // Only superclass fields are injected here; this class receives its own dependencies through
    // the constructor.
    supertype.injectMembers(object);
  }

}
