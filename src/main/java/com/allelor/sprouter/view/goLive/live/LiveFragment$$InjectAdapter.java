/*
 * Dagger binding that creates LiveFragment and fills its injected members. attach resolves the
 * LivePresenter binding and BaseFragment's members binding through the Linker, and getDependencies
 * reports both as members-injection dependencies. get builds a fragment with the no-argument
 * constructor and passes it to injectMembers, which sets presenter first and then lets the
 * BaseFragment binding inject the inherited members. attach has to run before get or
 * injectMembers, because both binding fields start out null.
 */
package com.allelor.sprouter.view.goLive.live;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LiveFragment$$InjectAdapter extends Binding<LiveFragment> implements Provider<LiveFragment>, MembersInjector<LiveFragment> {
  private Binding<LivePresenter> presenter;
  private Binding<BaseFragment> supertype;

  public LiveFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.goLive.live.LiveFragment", "members/com.allelor.sprouter.view.goLive.live.LiveFragment", false, LiveFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<LivePresenter>) linker.requestBinding("com.allelor.sprouter.view.goLive.live.LivePresenter", LiveFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", LiveFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LiveFragment get() {
    LiveFragment result = new LiveFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LiveFragment object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
