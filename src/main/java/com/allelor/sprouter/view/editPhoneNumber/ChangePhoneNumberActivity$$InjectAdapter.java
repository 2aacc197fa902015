/*
 * Builds and fills ChangePhoneNumberActivity for the dependency graph. attach looks up the needed
 * bindings by key, and getDependencies reports them. injectMembers sets the two fields and then
 * runs the base-class injector. attach must run before get or injectMembers, since the binding
 * fields stay null until then.
 */
package com.allelor.sprouter.view.editPhoneNumber;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChangePhoneNumberActivity$$InjectAdapter extends Binding<ChangePhoneNumberActivity> implements Provider<ChangePhoneNumberActivity>, MembersInjector<ChangePhoneNumberActivity> {
  private Binding<AppContainer> appContainer;
  private Binding<BooleanPreference> hasNotification;
  private Binding<BaseActivity> supertype;

  public ChangePhoneNumberActivity$$InjectAdapter() {
    // The first key is for providing an instance and the second for field injection alone; the
    // false marks the binding as not a singleton.
    super("com.allelor.sprouter.view.editPhoneNumber.ChangePhoneNumberActivity", "members/com.allelor.sprouter.view.editPhoneNumber.ChangePhoneNumberActivity", false, ChangePhoneNumberActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    appContainer = (Binding<AppContainer>) linker.requestBinding("com.allelor.sprouter.view.AppContainer", ChangePhoneNumberActivity.class, getClass().getClassLoader());
    // The key carries the HasNotification qualifier, so only a BooleanPreference bound under that
    // annotation satisfies it.
    hasNotification = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.HasNotification()/com.allelor.module_commons.prefs.BooleanPreference", ChangePhoneNumberActivity.class, getClass().getClassLoader());
    // The members/ key asks for the base class's field injector, not a constructed BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.allelor.sprouter.view.BaseActivity", ChangePhoneNumberActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appContainer);
    injectMembersBindings.add(hasNotification);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChangePhoneNumberActivity get() {
    ChangePhoneNumberActivity result = new ChangePhoneNumberActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChangePhoneNumberActivity object) {
    object.appContainer = appContainer.get();
    object.hasNotification = hasNotification.get();
    // Base-class fields are filled after this class's own fields.
    supertype.injectMembers(object);
  }

}
