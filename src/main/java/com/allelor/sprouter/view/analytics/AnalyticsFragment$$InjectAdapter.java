package com.allelor.sprouter.view.analytics;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that injects the fields into AnalyticsFragment in {@link Binding#injectMembers} and can be used
 * to obtain a new instance of it in {@link #get}.
 */
public final class AnalyticsFragment$$InjectAdapter extends Binding<AnalyticsFragment> implements Provider<AnalyticsFragment>, MembersInjector<AnalyticsFragment> {
  private Binding<AnalyticsPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public AnalyticsFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.analytics.AnalyticsFragment", "members/com.allelor.sprouter.view.analytics.AnalyticsFragment", false, AnalyticsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<AnalyticsPresenter>) linker.requestBinding("com.allelor.sprouter.view.analytics.AnalyticsPresenter", AnalyticsFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", AnalyticsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AnalyticsFragment get() {
    AnalyticsFragment result = new AnalyticsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AnalyticsFragment object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
