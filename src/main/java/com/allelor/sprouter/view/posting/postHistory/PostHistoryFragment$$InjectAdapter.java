/*
 * Sets up PostHistoryFragment for injection. attach looks up the bindings for
 * PostHistoryPresenter, IPostHistoryView and BaseFragment's members, and getDependencies reports
 * all three. injectMembers fills the fragment's two fields, then hands the object to the
 * BaseFragment binding for that class's own fields. get builds a new fragment with the no-argument
 * constructor and injects it. attach must run before get or injectMembers, since the binding
 * fields stay null until then.
 */
package com.allelor.sprouter.view.posting.postHistory;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PostHistoryFragment$$InjectAdapter extends Binding<PostHistoryFragment> implements Provider<PostHistoryFragment>, MembersInjector<PostHistoryFragment> {
  private Binding<PostHistoryPresenter> presenter;
  private Binding<IPostHistoryView> iPostHistoyrView;
  private Binding<BaseFragment> supertype;

  public PostHistoryFragment$$InjectAdapter() {
    // Passes the provide key, the members key, false for singleton so each get returns a new
    // fragment, and the class that requires this binding.
    super("com.allelor.sprouter.view.posting.postHistory.PostHistoryFragment", "members/com.allelor.sprouter.view.posting.postHistory.PostHistoryFragment", false, PostHistoryFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    presenter = (Binding<PostHistoryPresenter>) linker.requestBinding("com.allelor.sprouter.view.posting.postHistory.PostHistoryPresenter", PostHistoryFragment.class, getClass().getClassLoader());
    iPostHistoyrView = (Binding<IPostHistoryView>) linker.requestBinding("com.allelor.sprouter.view.posting.postHistory.IPostHistoryView", PostHistoryFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", PostHistoryFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(iPostHistoyrView);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PostHistoryFragment get() {
    PostHistoryFragment result = new PostHistoryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PostHistoryFragment object) {
    object.presenter = presenter.get();
    object.iPostHistoyrView = iPostHistoyrView.get();
    supertype.injectMembers(object);
  }

}
