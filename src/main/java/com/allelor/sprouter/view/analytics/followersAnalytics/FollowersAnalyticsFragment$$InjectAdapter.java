package com.allelor.sprouter.view.analytics.followersAnalytics;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<FollowersAnalyticsFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating new instances via {@code FollowersAnalyticsFragment()}
 * <li>Satisfying the injection requirements of all fields annotated
 *     {@literal @}{@link javax.inject.Inject}.
 * <li>Ensuring appropriate {@code Binding} instances are {@linkplain
 *     dagger.ObjectGraph#plus(Object[]) injectable} as required.
 * </ul>
 * <p>
 * This class is an application-internal implementation detail. Its public
 * interface, including the class name, may change between compiler releases
 * and dependencies should be on the {@link dagger.ObjectGraph} interface only.
 */
public final class FollowersAnalyticsFragment$$InjectAdapter extends Binding<FollowersAnalyticsFragment>
    implements Provider<FollowersAnalyticsFragment>, MembersInjector<FollowersAnalyticsFragment> {
  /**
   * Both bindings are filled in attach and stay null until the graph links this adapter.
   */
  private Binding<FollowersAnalyticsPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public FollowersAnalyticsFragment$$InjectAdapter() {
    // The first key provides new instances; the second, with the members/ prefix, injects fields
    // into an existing instance.
    super("com.allelor.sprouter.view.analytics.followersAnalytics.FollowersAnalyticsFragment", "members/com.allelor.sprouter.view.analytics.followersAnalytics.FollowersAnalyticsFragment", false, FollowersAnalyticsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override 
  public void attach(Linker linker) {
    presenter = (Binding<FollowersAnalyticsPresenter>) linker.requestBinding("com.allelor.sprouter.view.analytics.followersAnalytics.FollowersAnalyticsPresenter", FollowersAnalyticsFragment.class, getClass().getClassLoader());
    // Requests BaseFragment's members binding so the superclass's injected fields are filled as
    // well.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", FollowersAnalyticsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependencies for staging/injection.
   */
  @Override 
  public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> bindingsNeedingInjection) {
    bindingsNeedingInjection.add(presenter);
    bindingsNeedingInjection.add(supertype);
  }

  /**
   * Used internally to create instances.
   */
  @Override 
  public FollowersAnalyticsFragment get() {
    // A new instance gets the same field injection as one created elsewhere.
    FollowersAnalyticsFragment result = new FollowersAnalyticsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject a members injection.
   */
  @Override 
  public void injectMembers(FollowersAnalyticsFragment object) {
    // This class's field is set first, then the superclass injection runs on the same object.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
