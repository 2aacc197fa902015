/*
 * Lets the injection graph create FollowersFragment and fill its presenter field, then hands the
 * inherited part of the object to the BaseFragment members binding. attach must run first, because
 * it resolves both bindings by key; get and injectMembers use them afterwards.
 */
package com.allelor.sprouter.view.followList.followers;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that injects the fields of the fragment and delegates
 * to members injected on its supertype.
 */
public final class FollowersFragment$$InjectAdapter extends Binding<FollowersFragment> implements Provider<FollowersFragment>, MembersInjector<FollowersFragment> {
  private Binding<FollowersPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public FollowersFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.followList.followers.FollowersFragment", "members/com.allelor.sprouter.view.followList.followers.FollowersFragment", false, FollowersFragment.class);
  }

  @Override 
  public void attach(Linker linker) {
    presenter = (Binding<FollowersPresenter>)linker.requestBinding("com.allelor.sprouter.view.followList.followers.FollowersPresenter", FollowersFragment.class, getClass().getClassLoader());
    // The supertype binding is keyed as members of BaseFragment, so it only fills inherited fields
    // on an object that already exists.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", FollowersFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public FollowersFragment get() {
    FollowersFragment result = new FollowersFragment();
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(FollowersFragment object) {
    // The fragment's own field is set before the inherited ones. A fragment built by get goes
    // through this same path.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
