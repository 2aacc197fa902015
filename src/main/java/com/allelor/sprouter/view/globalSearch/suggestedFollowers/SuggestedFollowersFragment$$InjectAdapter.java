package com.allelor.sprouter.view.globalSearch.suggestedFollowers;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject() method.
 * @generated
 */
public final class SuggestedFollowersFragment$$InjectAdapter extends Binding<SuggestedFollowersFragment>
        implements Provider<SuggestedFollowersFragment>, MembersInjector<SuggestedFollowersFragment> {
  private Binding<SuggestedFollowersPresenter> presenter;
  private Binding<ISuggestedFollowersView> iSuggestedFollowersView;
  private Binding<BaseFragment> supertype;

  public SuggestedFollowersFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.globalSearch.suggestedFollowers.SuggestedFollowersFragment", "members/com.allelor.sprouter.view.globalSearch.suggestedFollowers.SuggestedFollowersFragment", false, SuggestedFollowersFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<SuggestedFollowersPresenter>) linker.requestBinding("com.allelor.sprouter.view.globalSearch.suggestedFollowers.SuggestedFollowersPresenter", SuggestedFollowersFragment.class, getClass().getClassLoader());
    iSuggestedFollowersView = (Binding<ISuggestedFollowersView>) linker.requestBinding("com.allelor.sprouter.view.globalSearch.suggestedFollowers.ISuggestedFollowersView", SuggestedFollowersFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", SuggestedFollowersFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   * Adds the members-injection dependencies of this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(iSuggestedFollowersView);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new, fully injected instance of {@code SuggestedFollowersFragment}.
   */
  @Override
  public SuggestedFollowersFragment get() {
    SuggestedFollowersFragment result = new SuggestedFollowersFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance of {@code SuggestedFollowersFragment}.
   */
  @Override
  public void injectMembers(SuggestedFollowersFragment object) {
    object.presenter = presenter.get();
    object.iSuggestedFollowersView = iSuggestedFollowersView.get();
    supertype.injectMembers(object);
  }

}
