/*
 * Dagger binding that builds and field-injects PinterestPresenter. attach asks the linker for
 * bindings of the view, the feed service and the user service by key, plus a members-only binding
 * for BasePresenter, and getDependencies reports those four to the graph. get constructs the
 * presenter from the three resolved values and then calls injectMembers, which passes the object
 * to the BasePresenter members binding. attach has to run before get or injectMembers, because the
 * four fields stay null until then.
 */
package com.allelor.sprouter.view.feeds.pinterest;

import com.allelor.sprouter.data.service.FeedService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link PinterestPresenter}
 * Injected for {@link PinterestPresenter}
 */
public final class PinterestPresenter$$InjectAdapter
    extends Binding<PinterestPresenter>
    implements Provider<PinterestPresenter>, MembersInjector<PinterestPresenter> {
  private Binding<IPinterestView> view;
  private Binding<FeedService> service;
  private Binding<UserService> userService;
  private Binding<BasePresenter> supertype;

  public PinterestPresenter$$InjectAdapter() {
    // The first key is the provide key and the second the members key. False marks the binding as
    // not a singleton, so each get builds a new presenter.
    super("com.allelor.sprouter.view.feeds.pinterest.PinterestPresenter", "members/com.allelor.sprouter.view.feeds.pinterest.PinterestPresenter", false, PinterestPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    view = (Binding<IPinterestView>) linker.requestBinding("com.allelor.sprouter.view.feeds.pinterest.IPinterestView", PinterestPresenter.class, getClass().getClassLoader());
    service = (Binding<FeedService>) linker.requestBinding("com.allelor.sprouter.data.service.FeedService", PinterestPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", PinterestPresenter.class, getClass().getClassLoader());
    // The "members/" key with mustHaveInjections false and library true resolves only field
    // injection for the superclass. Linking does not fail if BasePresenter declares no injected
    // fields.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", PinterestPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(userService);
    // The supertype is only used to set fields on an existing object, not to construct one, so it
    // goes in the members set rather than the get set.
    injectMembersBindings.add(supertype);
  }

  @Override
  public PinterestPresenter get() {
    // Each call asks every binding for its value again, and members injection runs after the
    // constructor, so superclass fields are set only once the constructor has finished.
    PinterestPresenter result = new PinterestPresenter(view.get(), service.get(), userService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PinterestPresenter object) {
    supertype.injectMembers(object);
  }

}
