/*
 * Builds ProfileActivity for the Dagger 1 object graph and fills its injected fields. attach asks
 * the linker for the AppContainer binding and for the members binding of BaseActivity.
 * getDependencies reports both of these as members-injection dependencies. get creates the
 * activity with its no-argument constructor and then injects it. injectMembers sets appContainer
 * first and then lets the BaseActivity binding inject the inherited fields. attach must run before
 * get or injectMembers; until it does, both binding fields are null.
 */
package com.allelor.sprouter.view.profile;

import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileActivity$$InjectAdapter extends Binding<ProfileActivity> implements Provider<ProfileActivity>, MembersInjector<ProfileActivity> {
  private Binding<AppContainer> appContainer;
  private Binding<BaseActivity> supertype;

  public ProfileActivity$$InjectAdapter() {
    super("com.allelor.sprouter.view.profile.ProfileActivity", "members/com.allelor.sprouter.view.profile.ProfileActivity", false, ProfileActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    appContainer = (Binding<AppContainer>) linker.requestBinding("com.allelor.sprouter.view.AppContainer", ProfileActivity.class, getClass().getClassLoader());
    // The key has the "members/" prefix, so this binding injects BaseActivity's fields into the
    // existing object rather than creating a BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.allelor.sprouter.view.BaseActivity", ProfileActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appContainer);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileActivity get() {
    ProfileActivity result = new ProfileActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileActivity object) {
    object.appContainer = appContainer.get();
    // Delegating here injects the superclass's own fields into the same instance, after this
    // class's field has been set.
    supertype.injectMembers(object);
  }
}
