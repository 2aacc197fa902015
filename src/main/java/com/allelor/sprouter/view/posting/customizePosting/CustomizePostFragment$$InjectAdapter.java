/*
 * Builds CustomizePostFragment instances for the Dagger object graph and fills their presenter and
 * view fields. attach must run first to look up the three bindings. get then creates a fragment
 * with its no-argument constructor and hands it to injectMembers, which sets this class's two
 * fields before passing the object on for BaseFragment's own members.
 */
package com.allelor.sprouter.view.posting.customizePosting;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CustomizePostFragment$$InjectAdapter extends Binding<CustomizePostFragment>
    implements Provider<CustomizePostFragment>, MembersInjector<CustomizePostFragment> {
  private Binding<CustomizePostPresenter> presenter;
  private Binding<ICustomizePostView> iCustomizePostView;
  private Binding<BaseFragment> supertype;

  public CustomizePostFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get call returns a new
    // fragment.
    super("com.allelor.sprouter.view.posting.customizePosting.CustomizePostFragment", "members/com.allelor.sprouter.view.posting.customizePosting.CustomizePostFragment", false, CustomizePostFragment.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<CustomizePostPresenter>) linker.requestBinding("com.allelor.sprouter.view.posting.customizePosting.CustomizePostPresenter", CustomizePostFragment.class, getClass().getClassLoader());
    iCustomizePostView = (Binding<ICustomizePostView>) linker.requestBinding("com.allelor.sprouter.view.posting.customizePosting.ICustomizePostView", CustomizePostFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", CustomizePostFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Nothing is added to getBindings because construction needs no arguments; all three bindings
   * are used only for member injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(iCustomizePostView);
    injectMembersBindings.add(supertype);
  }

  @Override public CustomizePostFragment get() {
    CustomizePostFragment result = new CustomizePostFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CustomizePostFragment object) {
    object.presenter = presenter.get();
    object.iCustomizePostView = iCustomizePostView.get();
    supertype.injectMembers(object);
  }
}
