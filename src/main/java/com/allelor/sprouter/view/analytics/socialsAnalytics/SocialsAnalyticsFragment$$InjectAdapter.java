package com.allelor.sprouter.view.analytics.socialsAnalytics;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that injects the fields into SocialsAnalyticsFragment in {@link Binding#injectMembers} and can be used
 * to obtain a new instance of it in {@link #get}.
 */
public final class SocialsAnalyticsFragment$$InjectAdapter extends Binding<SocialsAnalyticsFragment> implements Provider<SocialsAnalyticsFragment>, MembersInjector<SocialsAnalyticsFragment> {
  private Binding<SocialsAnalyticsPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public SocialsAnalyticsFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.analytics.socialsAnalytics.SocialsAnalyticsFragment", "members/com.allelor.sprouter.view.analytics.socialsAnalytics.SocialsAnalyticsFragment", false, SocialsAnalyticsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<SocialsAnalyticsPresenter>) linker.requestBinding("com.allelor.sprouter.view.analytics.socialsAnalytics.SocialsAnalyticsPresenter", SocialsAnalyticsFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", SocialsAnalyticsFragment.class, getClass().getClassLoader(), false, true);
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
  public SocialsAnalyticsFragment get() {
    SocialsAnalyticsFragment result = new SocialsAnalyticsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SocialsAnalyticsFragment object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
