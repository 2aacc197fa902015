package com.allelor.sprouter.view.analytics.postsAnalytics;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that injects the fields into the target class in {@link Binding#injectMembers} and can
 * be used to obtain a new instance of the target class in {@link #get}.
 */
public final class PostsAnalyticsFragment$$InjectAdapter
    extends Binding<PostsAnalyticsFragment> implements Provider<PostsAnalyticsFragment>, MembersInjector<PostsAnalyticsFragment> {
  private Binding<PostsAnalyticsPresenter> presenter;

  private Binding<BaseFragment> supertype;

  public PostsAnalyticsFragment$$InjectAdapter() {
    // The first key provides the fragment and the second injects its members. false marks it as
    // not a singleton.
    super("com.allelor.sprouter.view.analytics.postsAnalytics.PostsAnalyticsFragment", "members/com.allelor.sprouter.view.analytics.postsAnalytics.PostsAnalyticsFragment", false, PostsAnalyticsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time according to their
   * dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<PostsAnalyticsPresenter>) linker.requestBinding("com.allelor.sprouter.view.analytics.postsAnalytics.PostsAnalyticsPresenter", PostsAnalyticsFragment.class, getClass().getClassLoader());
    // Requested as a members binding, so BaseFragment's own injected fields are filled too.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", PostsAnalyticsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers into the set of
   * all transitive dependencies for the entire object graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding's target class.
   */
  @Override
  public PostsAnalyticsFragment get() {
    // Uses the no-arg constructor, then fills the fields; no @Inject constructor is involved.
    PostsAnalyticsFragment result = new PostsAnalyticsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the given instance,
   * {@code @Inject} annotated constructors are not invoked.
   */
  @Override
  public void injectMembers(PostsAnalyticsFragment object) {
    // The presenter is assigned before the BaseFragment fields are injected.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
