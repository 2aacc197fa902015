/*
 * Builds ScheduledPostsFragment instances for the dependency graph and fills their injected
 * fields. attach must run first, because it resolves the bindings that get and injectMembers later
 * read: the presenter, the view interface and the BaseFragment members. get creates a fragment
 * with its no-argument constructor and hands it to injectMembers. injectMembers sets the two
 * fields and then lets the superclass binding inject BaseFragment's own members.
 */
package com.allelor.sprouter.view.posting.scheduledPostList;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ScheduledPostsFragment$$InjectAdapter extends Binding<ScheduledPostsFragment> implements Provider<ScheduledPostsFragment>, MembersInjector<ScheduledPostsFragment> {
  private Binding<ScheduledPostsPresenter> presenter;
  private Binding<IScheduledPostsView> iScheduledPostsView;
  private Binding<BaseFragment> supertype;

  public ScheduledPostsFragment$$InjectAdapter() {
    // The adapter registers under both the provider key and the members key and is not a
    // singleton, so each get returns a new fragment.
    super("com.allelor.sprouter.view.posting.scheduledPostList.ScheduledPostsFragment", "members/com.allelor.sprouter.view.posting.scheduledPostList.ScheduledPostsFragment", NOT_SINGLETON, ScheduledPostsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<ScheduledPostsPresenter>) linker.requestBinding("com.allelor.sprouter.view.posting.scheduledPostList.ScheduledPostsPresenter", ScheduledPostsFragment.class, getClass().getClassLoader());
    iScheduledPostsView = (Binding<IScheduledPostsView>) linker.requestBinding("com.allelor.sprouter.view.posting.scheduledPostList.IScheduledPostsView", ScheduledPostsFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", ScheduledPostsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings are member-injection dependencies, because the fragment receives nothing
    // through its constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(iScheduledPostsView);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ScheduledPostsFragment get() {
    ScheduledPostsFragment result = new ScheduledPostsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScheduledPostsFragment object) {
    object.presenter = presenter.get();
    object.iScheduledPostsView = iScheduledPostsView.get();
    supertype.injectMembers(object);
  }
}
