/*
 * Dagger binding that builds FacebookPresenter objects. attach looks up bindings for the three
 * constructor arguments and for the injectable members of BasePresenter. get calls the constructor
 * with their values and then fills the superclass fields. attach must run before get or
 * injectMembers, because the binding fields stay null until it does.
 */
package com.allelor.sprouter.view.feeds.facebook;

import com.allelor.sprouter.data.service.FeedService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FacebookPresenter$$InjectAdapter extends Binding<FacebookPresenter> implements Provider<FacebookPresenter>, MembersInjector<FacebookPresenter> {
  private Binding<IFacebookView> view;
  private Binding<FeedService> service;
  private Binding<UserService> userService;
  private Binding<BasePresenter> supertype;

  public FacebookPresenter$$InjectAdapter() {
    // The first key supplies new instances and the "members/" key injects fields into objects that
    // already exist; false means no single shared instance is kept.
    super("com.allelor.sprouter.view.feeds.facebook.FacebookPresenter", "members/com.allelor.sprouter.view.feeds.facebook.FacebookPresenter", false, FacebookPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IFacebookView>) linker.requestBinding("com.allelor.sprouter.view.feeds.facebook.IFacebookView", FacebookPresenter.class, getClass().getClassLoader());
    service = (Binding<FeedService>) linker.requestBinding("com.allelor.sprouter.data.service.FeedService", FacebookPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", FacebookPresenter.class, getClass().getClassLoader());
    // Only the members key of BasePresenter is requested, so its fields are filled on this object
    // without a separate BasePresenter being built.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", FacebookPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments are reported as get dependencies, and the superclass member injector
    // is reported apart from them.
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FacebookPresenter get() {
    FacebookPresenter result = new FacebookPresenter(view.get(), service.get(), userService.get());
    // Superclass fields are injected only after the constructor returns, so the constructor cannot
    // use them.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FacebookPresenter object) {
    supertype.injectMembers(object);
  }

}
