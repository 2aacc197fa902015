/*
 * Dagger binding that builds and injects InstagramFragment. attach resolves two bindings through
 * the linker: one for InstagramPresenter and one for the members of BaseFragment. getDependencies
 * reports both as member dependencies. get creates a fragment and passes it to injectMembers,
 * which sets the presenter field and then lets the supertype binding inject inherited members.
 * attach must run before get or injectMembers, because both binding fields start null.
 */
package com.allelor.sprouter.view.feeds.instagram;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * <pre>
 * class InstagramFragment$$InjectAdapter extends Binding<InstagramFragment> implements Provider<InstagramFragment>, MembersInjector<InstagramFragment>
 * </pre>
 */
public final class InstagramFragment$$InjectAdapter extends Binding<InstagramFragment> implements Provider<InstagramFragment>, MembersInjector<InstagramFragment> {
  
  private Binding<InstagramPresenter> presenter;
  /** - parent, class com.allelor.sprouter.view.BaseFragment */
  private Binding<BaseFragment> supertype;
  
  /**
   * The plain key serves get and the members/ key serves injectMembers. The false singleton flag
   * means each get builds a new fragment.
   */
  public InstagramFragment$$InjectAdapter() {
    super(
      "com.allelor.sprouter.view.feeds.instagram.InstagramFragment", /*key*/
      "members/com.allelor.sprouter.view.feeds.instagram.InstagramFragment", /*members key*/
      false, /*singleton*/
      InstagramFragment.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<InstagramPresenter>) linker.requestBinding(
         "com.allelor.sprouter.view.feeds.instagram.InstagramPresenter", /*key*/ 
         InstagramFragment.class, 
         getClass().getClassLoader());
    // The library flag is true and mustHaveInjections is false, so BaseFragment need not declare
    // injected members of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding(
         "members/com.allelor.sprouter.view.BaseFragment", /*members key*/ 
         InstagramFragment.class, 
         getClass().getClassLoader(),
         false, /*mustHaveInjections*/
         true);/*library*/
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Field members
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public InstagramFragment get() {
    InstagramFragment result = new InstagramFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(InstagramFragment object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
