package com.allelor.sprouter.view.followList.following;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.  Used to resolve a binding
 * to its dependencies, and to inject dependencies on instances.
 */
public final class FollowingFragment$$InjectAdapter extends Binding<FollowingFragment> implements Provider<FollowingFragment>, MembersInjector<FollowingFragment> {
  /**
   * Both are resolved in attach, which must run before get or injectMembers uses them.
   */
  private Binding<FollowingPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public FollowingFragment$$InjectAdapter() {
    // The first key provides new instances; the "members/" key injects fields into existing ones.
    // false means each get builds a new fragment.
    super("com.allelor.sprouter.view.followList.following.FollowingFragment", "members/com.allelor.sprouter.view.followList.following.FollowingFragment", false, FollowingFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<FollowingPresenter>) linker.requestBinding("com.allelor.sprouter.view.followList.following.FollowingPresenter", FollowingFragment.class, getClass().getClassLoader());
    // The "members/" key fills BaseFragment's own @Inject fields. The last two flags mean the
    // supertype need not have injections and is treated as a library binding.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", FollowingFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally add this binding's dependencies to the dependency set
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public FollowingFragment get() {
    FollowingFragment result = new FollowingFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of {@code T}.
   */
  @Override
  public void injectMembers(FollowingFragment object) {
    // The fragment's own field is set first, then BaseFragment's fields.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
