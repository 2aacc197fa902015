/*
 * Lets Dagger build and fill a TwitterFragment. attach looks up the TwitterPresenter binding and
 * the BaseFragment members binding, and getDependencies reports both as members-injection
 * dependencies. get creates a fragment with the no-argument constructor, and injectMembers sets
 * its presenter field and hands the rest to the supertype binding. attach has to run before get or
 * injectMembers, because both binding fields stay null until then.
 */
package com.allelor.sprouter.view.feeds.twitter;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * dagger Injection
 *
 * */

public final class TwitterFragment$$InjectAdapter extends Binding<TwitterFragment> implements Provider<TwitterFragment>, MembersInjector<TwitterFragment> {
  private Binding<TwitterPresenter> presenter;
  private Binding<BaseFragment> supertype;

  /**
   * The first key is for providing instances and the "members/" key is for field injection.
   * NOT_SINGLETON means each get call builds a new fragment.
   */
  public TwitterFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.feeds.twitter.TwitterFragment", "members/com.allelor.sprouter.view.feeds.twitter.TwitterFragment", NOT_SINGLETON, TwitterFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<TwitterPresenter>) linker.requestBinding("com.allelor.sprouter.view.feeds.twitter.TwitterPresenter", TwitterFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", TwitterFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TwitterFragment get() {
    TwitterFragment result = new TwitterFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TwitterFragment object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
