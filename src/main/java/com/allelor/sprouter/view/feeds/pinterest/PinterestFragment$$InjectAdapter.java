/*
 * Dagger 1 binding for the fragment. attach looks up the presenter binding and the
 * members-injection binding of BaseFragment through the Linker, and getDependencies reports both
 * as members-injection dependencies. get builds a fragment with its no-arg constructor, then runs
 * injectMembers. attach must run before get or injectMembers, because both read the bindings it
 * stores.
 */
package com.allelor.sprouter.view.feeds.pinterest;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PinterestFragment$$InjectAdapter extends Binding<PinterestFragment> implements Provider<PinterestFragment>, MembersInjector<PinterestFragment> {
  private Binding<PinterestPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public PinterestFragment$$InjectAdapter() {
    // The fragment is registered under both its type key and its members/ key; false marks it as
    // not singleton, so each get returns a new fragment.
    super("com.allelor.sprouter.view.feeds.pinterest.PinterestFragment", "members/com.allelor.sprouter.view.feeds.pinterest.PinterestFragment", false, com.allelor.sprouter.view.feeds.pinterest.PinterestFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<PinterestPresenter>) linker.requestBinding("com.allelor.sprouter.view.feeds.pinterest.PinterestPresenter", com.allelor.sprouter.view.feeds.pinterest.PinterestFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", com.allelor.sprouter.view.feeds.pinterest.PinterestFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.allelor.sprouter.view.feeds.pinterest.PinterestFragment get() {
    com.allelor.sprouter.view.feeds.pinterest.PinterestFragment result = new com.allelor.sprouter.view.feeds.pinterest.PinterestFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.allelor.sprouter.view.feeds.pinterest.PinterestFragment object) {
    object.presenter = presenter.get();
    // The presenter field is set first, then the BaseFragment binding fills the inherited fields
    // on the same object.
    supertype.injectMembers(object);
  }

}
