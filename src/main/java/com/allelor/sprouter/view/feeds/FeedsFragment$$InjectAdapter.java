/*
 * Dagger 1 binding that builds FeedsFragment and fills its injected fields. attach must run first:
 * it looks up the presenter, the qualified BooleanPreference and BaseFragment's members binding by
 * their key strings. getDependencies reports all three as member-injection dependencies. get
 * creates a fragment with the no-arg constructor and passes it to injectMembers, which sets the
 * two fields and then hands the object to the supertype binding for the inherited ones.
 */
package com.allelor.sprouter.view.feeds;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FeedsFragment$$InjectAdapter extends Binding<FeedsFragment> implements Provider<FeedsFragment>, MembersInjector<FeedsFragment> {
  private Binding<FeedsPresenter> presenter;
  private Binding<BooleanPreference> feedScreenTabTooltip;
  private Binding<BaseFragment> supertype;

  public FeedsFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call returns a new
    // fragment.
    super("com.allelor.sprouter.view.feeds.FeedsFragment", "members/com.allelor.sprouter.view.feeds.FeedsFragment", false, FeedsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<FeedsPresenter>) linker.requestBinding("com.allelor.sprouter.view.feeds.FeedsPresenter", FeedsFragment.class, getClass().getClassLoader());
    // The key carries the FeedScreenTabTooltip qualifier, so only a preference bound under that
    // qualifier matches.
    feedScreenTabTooltip = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.FeedScreenTabTooltip()/com.allelor.module_commons.prefs.BooleanPreference", FeedsFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", FeedsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(feedScreenTabTooltip);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FeedsFragment get() {
    FeedsFragment result = new FeedsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FeedsFragment object) {
    object.presenter = presenter.get();
    object.feedScreenTabTooltip = feedScreenTabTooltip.get();
    supertype.injectMembers(object);
  }
}
