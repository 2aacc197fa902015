/*
 * Supplies and injects ProfileChatFragment for Dagger. attach must run before get or
 * injectMembers, because it resolves the two bindings those methods read. get builds the fragment
 * with its no-argument constructor and then injects it. injectMembers first sets the presenter
 * field and then hands the same object to the BaseFragment members binding, so inherited fields
 * are filled too.
 */
package com.allelor.sprouter.view.profile.chat;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileChatFragment$$InjectAdapter extends Binding<ProfileChatFragment> implements Provider<ProfileChatFragment>, MembersInjector<ProfileChatFragment> {
  private Binding<ProfileChatPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public ProfileChatFragment$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix; false
    // means not a singleton, so each get builds a new fragment.
    super("com.allelor.sprouter.view.profile.chat.ProfileChatFragment", "members/com.allelor.sprouter.view.profile.chat.ProfileChatFragment", false, ProfileChatFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<ProfileChatPresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.chat.ProfileChatPresenter", ProfileChatFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", ProfileChatFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are needed only for member injection, so getBindings stays untouched.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileChatFragment get() {
    ProfileChatFragment profileChatFragment = new ProfileChatFragment();
    injectMembers(profileChatFragment);
    return profileChatFragment;
  }

  @Override
  public void injectMembers(ProfileChatFragment object) {
    // Each injection pulls a presenter from its binding.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
