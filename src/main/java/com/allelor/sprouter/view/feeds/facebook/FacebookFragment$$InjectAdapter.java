package com.allelor.sprouter.view.feeds.facebook;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of com.allelor.sprouter.view.feeds.facebook.FacebookFragment
 */
public final class FacebookFragment$$InjectAdapter extends Binding<FacebookFragment>
    implements Provider<FacebookFragment>, MembersInjector<FacebookFragment> {
  private Binding<FacebookPresenter> presenter;
  private Binding<BaseFragment> supertype;

  /**
   * NOT_SINGLETON: each get() builds a new FacebookFragment.
   */
  public FacebookFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.feeds.facebook.FacebookFragment", "members/com.allelor.sprouter.view.feeds.facebook.FacebookFragment", NOT_SINGLETON, FacebookFragment.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<FacebookPresenter>) linker.requestBinding("com.allelor.sprouter.view.feeds.facebook.FacebookPresenter", FacebookFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", FacebookFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are member-injection dependencies; no constructor dependency exists.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public FacebookFragment get() {
    // Constructs with the no-argument constructor, then injects members.
    FacebookFragment result = new FacebookFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, as well as any supertype
   * fields.
   */
  @Override
  public void injectMembers(FacebookFragment object) {
    // The fragment's own presenter is set first, then BaseFragment's injected fields.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
