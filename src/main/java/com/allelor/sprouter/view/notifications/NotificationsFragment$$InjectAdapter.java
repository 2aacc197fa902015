/*
 * Supplies NotificationsFragment instances to Dagger's runtime graph. attach resolves bindings for
 * the presenter, the adapter, the HasNotification-qualified BooleanPreference and BaseFragment's
 * members. getDependencies reports all four as members-injection dependencies, and get or
 * injectMembers then pull values from them. attach must run before get or injectMembers, because
 * every binding field stays null until it does.
 */
package com.allelor.sprouter.view.notifications;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates NotificationsFragment and injects its fields.
 */
public final class NotificationsFragment$$InjectAdapter extends Binding<NotificationsFragment> implements Provider<NotificationsFragment>,
        MembersInjector<NotificationsFragment> {
  private Binding<NotificationsPresenter> presenter;
  private Binding<NotificationsAdapter> adapter;
  private Binding<BooleanPreference> hasNotification;

  private Binding<BaseFragment> supertype;

  public NotificationsFragment$$InjectAdapter() {
    // The first key is the provision key and the second is the members-injection key. false marks
    // the binding as not a singleton, so each get builds a new fragment.
    super("com.allelor.sprouter.view.notifications.NotificationsFragment", "members/com.allelor.sprouter.view.notifications.NotificationsFragment", false,
        NotificationsFragment.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<NotificationsPresenter>) linker.requestBinding("com.allelor.sprouter.view.notifications.NotificationsPresenter", NotificationsFragment.class,
        getClass().getClassLoader());
    adapter = (Binding<NotificationsAdapter>) linker.requestBinding("com.allelor.sprouter.view.notifications.NotificationsAdapter", NotificationsFragment.class,
        getClass().getClassLoader());
    // The key puts the qualifier annotation in front of the type, so only a BooleanPreference
    // bound under HasNotification matches.
    hasNotification = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.HasNotification()/com.allelor.module_commons.prefs.BooleanPreference", NotificationsFragment.class,
        getClass().getClassLoader());
    // Requests only the members-injection binding of BaseFragment, so the inherited fields can be
    // filled on an object that already exists.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", NotificationsFragment.class,
        getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // All four bindings go into injectMembersBindings and none into getBindings, because the
    // fragment is built with its no-argument constructor and needs them only for field injection.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(adapter);
    injectMembersBindings.add(hasNotification);
    injectMembersBindings.add(supertype);
  }

  @Override public NotificationsFragment get() {
    NotificationsFragment result = new NotificationsFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(NotificationsFragment object) {
    object.presenter = presenter.get();
    object.adapter = adapter.get();
    object.hasNotification = hasNotification.get();
    // This class's own fields are set first. The BaseFragment binding then fills the inherited
    // fields on the same object.
    supertype.injectMembers(object);
  }
}
