/*
 * Supplies the dependency-injection container with a way to build and fill a
 * SuggestedFollowersPresenter. The container calls attach first to resolve bindings by their
 * string keys, then getDependencies to learn them. get then builds a presenter from the three
 * constructor bindings and lets the BasePresenter members binding fill inherited fields.
 */
package com.allelor.sprouter.view.globalSearch.suggestedFollowers;

import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SuggestedFollowersPresenter$$InjectAdapter extends Binding<SuggestedFollowersPresenter> implements Provider<SuggestedFollowersPresenter>, MembersInjector<SuggestedFollowersPresenter> {
  private Binding<ISuggestedFollowersView> view;
  private Binding<FollowService> service;
  private Binding<UserService> userService;
  private Binding<BasePresenter> supertype;

  public SuggestedFollowersPresenter$$InjectAdapter() {
    // The two keys name the type for providing and for members injection; false marks the binding
    // as not a singleton, so each get() builds a new presenter.
    super("com.allelor.sprouter.view.globalSearch.suggestedFollowers.SuggestedFollowersPresenter", "members/com.allelor.sprouter.view.globalSearch.suggestedFollowers.SuggestedFollowersPresenter", false, SuggestedFollowersPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<ISuggestedFollowersView>) linker.requestBinding("com.allelor.sprouter.view.globalSearch.suggestedFollowers.ISuggestedFollowersView", SuggestedFollowersPresenter.class, getClass().getClassLoader());
    service = (Binding<FollowService>) linker.requestBinding("com.allelor.sprouter.data.service.FollowService", SuggestedFollowersPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", SuggestedFollowersPresenter.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the BasePresenter part; the two extra
    // flags relax the checks for that request.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", SuggestedFollowersPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor inputs go in the first set and the supertype in the members set, so the
    // container can link both kinds before get() runs.
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SuggestedFollowersPresenter get() {
    // The constructor arguments must already be attached, so this works only after attach has run.
    SuggestedFollowersPresenter result = new SuggestedFollowersPresenter(view.get(), service.get(), userService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SuggestedFollowersPresenter object) {
    // Only inherited BasePresenter fields are injected here; the presenter's own fields are set in
    // its constructor.
    supertype.injectMembers(object);
  }

}
