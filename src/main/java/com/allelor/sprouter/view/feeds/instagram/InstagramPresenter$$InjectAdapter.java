/*
 * Dagger 1 binding that builds InstagramPresenter through its @Inject constructor. attach looks up
 * bindings by key for IInstagramView, FeedService and UserService, plus the members binding of
 * BasePresenter. getDependencies reports the first three as construction dependencies and
 * BasePresenter as a members dependency. attach must therefore run before get or injectMembers.
 */
package com.allelor.sprouter.view.feeds.instagram;

import com.allelor.sprouter.data.service.FeedService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class InstagramPresenter$$InjectAdapter extends Binding<InstagramPresenter> implements Provider<InstagramPresenter>, MembersInjector<InstagramPresenter> {
  private Binding<IInstagramView> view;
  private Binding<FeedService> service;
  private Binding<UserService> userService;
  private Binding<BasePresenter> supertype;

  public InstagramPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.feeds.instagram.InstagramPresenter", "members/com.allelor.sprouter.view.feeds.instagram.InstagramPresenter", false, InstagramPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IInstagramView>) linker.requestBinding("com.allelor.sprouter.view.feeds.instagram.IInstagramView", InstagramPresenter.class, getClass().getClassLoader());
    service = (Binding<FeedService>) linker.requestBinding("com.allelor.sprouter.data.service.FeedService", InstagramPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", InstagramPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", InstagramPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public InstagramPresenter get() {
    // The three constructor values are resolved first; member injection then fills fields declared
    // on BasePresenter.
    InstagramPresenter result = new InstagramPresenter(view.get(), service.get(), userService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InstagramPresenter object) {
    supertype.injectMembers(object);
  }
}
