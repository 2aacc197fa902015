/*
 * Dagger binding that creates and fills EditProfileFragment. attach asks the Linker for the
 * EditProfilePresenter binding and for the members-only binding of BaseFragment. getDependencies
 * reports both as member-injection dependencies. get builds the fragment with its no-argument
 * constructor and then runs injectMembers. attach must run before get or injectMembers, because
 * both binding fields stay null until then.
 */
package com.allelor.sprouter.view.settings.editprofile;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EditProfileFragment$$InjectAdapter extends Binding<EditProfileFragment> implements Provider<EditProfileFragment>, MembersInjector<EditProfileFragment> {
  private Binding<EditProfilePresenter> presenter;

  private Binding<BaseFragment> supertype;

  public EditProfileFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.settings.editprofile.EditProfileFragment", "members/com.allelor.sprouter.view.settings.editprofile.EditProfileFragment", false, EditProfileFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<EditProfilePresenter>) linker.requestBinding("com.allelor.sprouter.view.settings.editprofile.EditProfilePresenter", EditProfileFragment.class, getClass().getClassLoader());
    // The "members/" key asks for BaseFragment's field injection only, not for a way to construct
    // a BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", EditProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditProfileFragment get() {
    EditProfileFragment result = new EditProfileFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditProfileFragment object) {
    // This class's own field is filled first. The superclass's injected fields follow through the
    // supertype binding.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
