/*
 * Builds PrivateChatFragment instances for the Dagger 1 object graph and fills their injected
 * fields. attach must run first: it looks up bindings for the presenter, the view interface and
 * BaseFragment's members by key string. getDependencies reports all three as members-injection
 * dependencies. get constructs a fragment with its no-argument constructor and passes it to
 * injectMembers, which sets both fields from their bindings and then has the BaseFragment binding
 * inject the inherited fields on the same object.
 */
package com.allelor.sprouter.view.chat.privte;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing dependency for
 * {@link PrivateChatFragment}.
 * Injected fields:
 * <ul>
 * <li>{@link PrivateChatFragment#presenter}</li>
 * <li>{@link PrivateChatFragment#iPrivateChatView}</li>
 * </ul>
 *
 * @see PrivateChatFragment
 */
@SuppressWarnings("unused")
public final class PrivateChatFragment$$InjectAdapter extends Binding<PrivateChatFragment>
    implements Provider<PrivateChatFragment>, MembersInjector<PrivateChatFragment> {
  private Binding<PrivateChatPresenter> presenter;
  private Binding<IPrivateChatView> iPrivateChatView;
  private Binding<BaseFragment> supertype;

  public PrivateChatFragment$$InjectAdapter() {
    // The first key provides the fragment and the "members/" key injects into an existing one;
    // false marks the binding as not a singleton, so each get() returns a new fragment.
    super("com.allelor.sprouter.view.chat.privte.PrivateChatFragment", "members/com.allelor.sprouter.view.chat.privte.PrivateChatFragment", false, PrivateChatFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<PrivateChatPresenter>) linker.requestBinding("com.allelor.sprouter.view.chat.privte.PrivateChatPresenter", PrivateChatFragment.class, getClass().getClassLoader());
    iPrivateChatView = (Binding<IPrivateChatView>) linker.requestBinding("com.allelor.sprouter.view.chat.privte.IPrivateChatView", PrivateChatFragment.class, getClass().getClassLoader());
    // A "members/" key asks for field injection into an object that already exists, not for
    // construction, which fits a superclass of a fragment built here.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", PrivateChatFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(iPrivateChatView);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PrivateChatFragment get() {
    PrivateChatFragment result = new PrivateChatFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PrivateChatFragment object) {
    object.presenter = presenter.get();
    object.iPrivateChatView = iPrivateChatView.get();
    // Superclass fields are injected last, on the same object, after the two fields declared on
    // PrivateChatFragment.
    supertype.injectMembers(object);
  }

}
