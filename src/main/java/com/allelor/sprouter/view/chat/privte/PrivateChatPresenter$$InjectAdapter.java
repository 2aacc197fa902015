package com.allelor.sprouter.view.chat.privte;

import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** An injector for com.allelor.sprouter.view.chat.privte.PrivateChatPresenter. */
public final class PrivateChatPresenter$$InjectAdapter extends Binding<PrivateChatPresenter> implements Provider<PrivateChatPresenter>, MembersInjector<PrivateChatPresenter> {
  /**
   * One binding for the constructor parameter, plus supertype for injecting BasePresenter's
   * members.
   */
  private Binding<IPrivateChatView> view;
  private Binding<BasePresenter> supertype;

  public PrivateChatPresenter$$InjectAdapter() {
    // The arguments are the provide key, the members key, a true singleton flag matching
    // @Singleton on the class, and the class itself.
    super("com.allelor.sprouter.view.chat.privte.PrivateChatPresenter", "members/com.allelor.sprouter.view.chat.privte.PrivateChatPresenter", true, PrivateChatPresenter.class);
  }

  /** Used internally to link bindings/providers together at run time
    according to their dependency graph. */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IPrivateChatView>) linker.requestBinding("com.allelor.sprouter.view.chat.privte.IPrivateChatView", PrivateChatPresenter.class, getClass().getClassLoader());
    // Requested under the members/ key because BasePresenter is not constructed here; it only has
    // its fields injected.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", PrivateChatPresenter.class, getClass().getClassLoader(), false, true);
  }

  /** Used internally obtain dependency information, such as for cyclical
    graphs. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    injectMembersBindings.add(supertype);
  }

  @Override public PrivateChatPresenter get() {
    PrivateChatPresenter result = new PrivateChatPresenter(view.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PrivateChatPresenter object) {
    // Only BasePresenter members are injected, since the presenter declares no injected fields of
    // its own.
    supertype.injectMembers(object);
  }

}
