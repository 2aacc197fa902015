package com.allelor.sprouter.view.notifications;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that constructs NotificationsAdapter through its injectable constructor.
 */
public final class NotificationsAdapter$$InjectAdapter extends Binding<NotificationsAdapter> implements Provider<NotificationsAdapter>,
        MembersInjector<NotificationsAdapter> {
  private Binding<NotificationsPresenter> presenter;
  private Binding<INotificationsView> view;

  public NotificationsAdapter$$InjectAdapter() {
    // The third argument, false: the adapter is not a singleton, each injection builds a new one.
    super("com.allelor.sprouter.view.notifications.NotificationsAdapter", "members/com.allelor.sprouter.view.notifications.NotificationsAdapter", false,
        NotificationsAdapter.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<NotificationsPresenter>) linker.requestBinding("com.allelor.sprouter.view.notifications.NotificationsPresenter", NotificationsAdapter.class,
        getClass().getClassLoader());
    view = (Binding<INotificationsView>) linker.requestBinding("com.allelor.sprouter.view.notifications.INotificationsView", NotificationsAdapter.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Both are constructor arguments, so they go in getBindings.
    getBindings.add(presenter);
    getBindings.add(view);
  }

  @Override public NotificationsAdapter get() {
    // The argument order must match the order of the constructor's parameters.
    NotificationsAdapter result = new NotificationsAdapter(presenter.get(), view.get());
    return result;
  }
}
