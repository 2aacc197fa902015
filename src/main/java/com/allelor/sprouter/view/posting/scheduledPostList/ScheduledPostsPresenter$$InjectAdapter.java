/*
 * Builds ScheduledPostsPresenter for the dependency graph through its injected constructor. attach
 * resolves the view interface, PostService and the BasePresenter members. get obtains the view and
 * the service and passes them to the constructor. injectMembers then lets the BasePresenter
 * binding fill the inherited fields.
 */
package com.allelor.sprouter.view.posting.scheduledPostList;

import com.allelor.sprouter.data.service.PostService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ScheduledPostsPresenter$$InjectAdapter extends Binding<ScheduledPostsPresenter> implements Provider<ScheduledPostsPresenter>, MembersInjector<ScheduledPostsPresenter> {
  private Binding<IScheduledPostsView> view;
  private Binding<PostService> service;
  private Binding<BasePresenter> supertype;

  public ScheduledPostsPresenter$$InjectAdapter() {
    // Not a singleton: each get builds a new presenter, though every presenter receives the view
    // the module provides as a singleton.
    super("com.allelor.sprouter.view.posting.scheduledPostList.ScheduledPostsPresenter", "members/com.allelor.sprouter.view.posting.scheduledPostList.ScheduledPostsPresenter", NOT_SINGLETON, ScheduledPostsPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IScheduledPostsView>) linker.requestBinding("com.allelor.sprouter.view.posting.scheduledPostList.IScheduledPostsView", ScheduledPostsPresenter.class, getClass().getClassLoader());
    service = (Binding<PostService>) linker.requestBinding("com.allelor.sprouter.data.service.PostService", ScheduledPostsPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", ScheduledPostsPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor arguments are listed as get dependencies, while the superclass members are
    // only member-injection dependencies.
    getBindings.add(view);
    getBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ScheduledPostsPresenter get() {
    ScheduledPostsPresenter result = new ScheduledPostsPresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScheduledPostsPresenter object) {
    supertype.injectMembers(object);
  }
}
