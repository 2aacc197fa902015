/*
 * Dagger binding that builds StreamLiveFragment with its no-argument constructor and fills the
 * injected presenter field. It then hands the fragment to the BaseFragment members binding so the
 * superclass's injected fields are set too. attach must run before get or injectMembers, because
 * both read the linked bindings.
 */
package com.allelor.sprouter.view.goLive.streamLive;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StreamLiveFragment$$InjectAdapter extends Binding<StreamLiveFragment> implements Provider<StreamLiveFragment>, MembersInjector<StreamLiveFragment> {
  private Binding<StreamLivePresenter> presenter;
  private Binding<BaseFragment> supertype;

  public StreamLiveFragment$$InjectAdapter() {
    // Registers both the provider key and the members key; NOT_SINGLETON means each get() creates
    // a new fragment.
    super("com.allelor.sprouter.view.goLive.streamLive.StreamLiveFragment", "members/com.allelor.sprouter.view.goLive.streamLive.StreamLiveFragment", NOT_SINGLETON, StreamLiveFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<StreamLivePresenter>) linker.requestBinding("com.allelor.sprouter.view.goLive.streamLive.StreamLivePresenter", StreamLiveFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", StreamLiveFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are needed only for member injection, since construction takes no arguments.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StreamLiveFragment get() {
    StreamLiveFragment result = new StreamLiveFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StreamLiveFragment object) {
    // The subclass field is filled first, then BaseFragment's members through the supertype
    // binding.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
