package com.allelor.sprouter.view.chat.newChatList;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing members of {@link NewChatListFragment}. 
 * Note that this implements {@link dagger.MembersInjector} directly.
 */
public final class NewChatListFragment$$InjectAdapter extends Binding<NewChatListFragment> implements Provider<NewChatListFragment>, MembersInjector<NewChatListFragment> {
  private Binding<NewChatListPresenter> presenter;
  private Binding<INewChatListView> chatConnectionsView;
  private Binding<BaseFragment> supertype;

  public NewChatListFragment$$InjectAdapter() {
    // The first key provides the fragment and the second injects its members. false marks the
    // binding as not singleton.
    super("com.allelor.sprouter.view.chat.newChatList.NewChatListFragment", "members/com.allelor.sprouter.view.chat.newChatList.NewChatListFragment", false, NewChatListFragment.class);
  }

  /**
   * Used internally by dagger to inject fields.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<NewChatListPresenter>) linker.requestBinding("com.allelor.sprouter.view.chat.newChatList.NewChatListPresenter", NewChatListFragment.class, getClass().getClassLoader());
    chatConnectionsView = (Binding<INewChatListView>) linker.requestBinding("com.allelor.sprouter.view.chat.newChatList.INewChatListView", NewChatListFragment.class, getClass().getClassLoader());
    // Requested with mustHaveInjections false and library true, so BaseFragment needs no
    // injectable members of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", NewChatListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(chatConnectionsView);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public NewChatListFragment get() {
    // Builds the fragment with its no-argument constructor, then injects its fields.
    NewChatListFragment result = new NewChatListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @Inject} annotated fields in the given instance, plus superclass fields.
   */
  @Override
  public void injectMembers(NewChatListFragment object) {
    // Own fields are set first, then BaseFragment's through the supertype binding. presenter and
    // chatConnectionsView must stay non-private for these direct assignments.
    object.presenter = presenter.get();
    object.chatConnectionsView = chatConnectionsView.get();
    supertype.injectMembers(object);
  }

}
