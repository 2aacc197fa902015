/*
 * Supplies NotificationActivity to the Dagger object graph and fills its injected fields: the
 * AppContainer, the BooleanPreference qualified as HasNotification, and those inherited from
 * BaseActivity. attach resolves all three bindings during linking, and getDependencies reports
 * them as members dependencies. injectMembers reads a value from each binding. get creates the
 * activity with its no-argument constructor and injects it, which relies on attach having run
 * first.
 */
package com.allelor.sprouter.view.notifications;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationActivity$$InjectAdapter extends Binding<NotificationActivity> implements Provider<NotificationActivity>, MembersInjector<NotificationActivity> {
  private Binding<AppContainer> appContainer;
  private Binding<BooleanPreference> hasNotification;
  private Binding<BaseActivity> supertype;

  public NotificationActivity$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get builds a new activity.
    super("com.allelor.sprouter.view.notifications.NotificationActivity", "members/com.allelor.sprouter.view.notifications.NotificationActivity", false, NotificationActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    appContainer = (Binding<AppContainer>) linker.requestBinding("com.allelor.sprouter.view.AppContainer", NotificationActivity.class, getClass().getClassLoader());
    // The key pairs the HasNotification qualifier with BooleanPreference, so this field gets that
    // qualified preference and not another BooleanPreference binding.
    hasNotification = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.HasNotification()/com.allelor.module_commons.prefs.BooleanPreference", NotificationActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.allelor.sprouter.view.BaseActivity", NotificationActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appContainer);
    injectMembersBindings.add(hasNotification);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationActivity get() {
    NotificationActivity result = new NotificationActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationActivity object) {
    object.appContainer = appContainer.get();
    object.hasNotification = hasNotification.get();
    // Runs after the class's own fields are set, filling the fields declared in BaseActivity on
    // the same object.
    supertype.injectMembers(object);
  }

}
