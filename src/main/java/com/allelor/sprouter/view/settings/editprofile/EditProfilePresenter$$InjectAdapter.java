/*
 * Dagger binding for EditProfilePresenter that builds the presenter and injects its inherited
 * fields. attach() first resolves three bindings from the Linker: the view, the user service, and
 * the BasePresenter field injector. get() then passes the first two to the constructor and hands
 * the new object to the third. The fields stay null until attach() runs, so attach() must come
 * before get() or injectMembers().
 */
package com.allelor.sprouter.view.settings.editprofile;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EditProfilePresenter$$InjectAdapter extends Binding<EditProfilePresenter> implements Provider<EditProfilePresenter>, MembersInjector<EditProfilePresenter> {
  private Binding<IEditProfileView> view;
  private Binding<UserService> service;
  private Binding<BasePresenter> supertype;

  public EditProfilePresenter$$InjectAdapter() {
    // The first key is used to look up instances and the second, with the members/ prefix, to
    // inject fields; true marks the binding as a singleton, in line with @Singleton on the
    // presenter.
    super("com.allelor.sprouter.view.settings.editprofile.EditProfilePresenter", "members/com.allelor.sprouter.view.settings.editprofile.EditProfilePresenter", true, EditProfilePresenter.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    view = (Binding<IEditProfileView>) linker.requestBinding("com.allelor.sprouter.view.settings.editprofile.IEditProfileView", EditProfilePresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", EditProfilePresenter.class, getClass().getClassLoader());
    // The members/ key asks for BasePresenter's field injector, not for an instance, so this
    // binding is only ever used through injectMembers.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", EditProfilePresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    // The supertype only fills fields, so it is listed with the members-injection dependencies and
    // not with the get() dependencies.
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditProfilePresenter get() {
    EditProfilePresenter result = new EditProfilePresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditProfilePresenter object) {
    supertype.injectMembers(object);
  }
}
