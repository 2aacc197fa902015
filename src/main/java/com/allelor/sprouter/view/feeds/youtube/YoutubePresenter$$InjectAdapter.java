/*
 * Builds a YoutubePresenter for Dagger. attach looks up bindings for the three constructor
 * arguments and for BasePresenter's members. getDependencies reports them, and get() constructs
 * the presenter from them and then injects the inherited members. attach must run before get or
 * getDependencies, because until then every binding field is null.
 */
package com.allelor.sprouter.view.feeds.youtube;

import com.allelor.sprouter.data.service.FeedService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<YoutubePresenter>} implementation which constructs {@code YoutubePresenter}
 * and injects its supertype's members.
 */
public final class YoutubePresenter$$InjectAdapter extends Binding<YoutubePresenter> implements Provider<YoutubePresenter>, MembersInjector<YoutubePresenter> {
  /**
   * The four bindings are filled only by attach; get and injectMembers read them.
   */
  private Binding<IYoutubeView> view;
  private Binding<FeedService> service;
  private Binding<UserService> userService;
  private Binding<BasePresenter> supertype;

  public YoutubePresenter$$InjectAdapter() {
    // The arguments are the provide key, the members key, false for not singleton, and the class
    // as the requirer, so each get() returns a new presenter.
    super("com.allelor.sprouter.view.feeds.youtube.YoutubePresenter", "members/com.allelor.sprouter.view.feeds.youtube.YoutubePresenter", false, YoutubePresenter.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is a fully qualified type name; the members/ prefix on the supertype key asks for
    // an injector of BasePresenter's fields rather than a way to construct one.
    view = (Binding<IYoutubeView>) linker.requestBinding("com.allelor.sprouter.view.feeds.youtube.IYoutubeView", YoutubePresenter.class, getClass().getClassLoader());
    service = (Binding<FeedService>) linker.requestBinding("com.allelor.sprouter.data.service.FeedService", YoutubePresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", YoutubePresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", YoutubePresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor arguments are listed as get bindings, because get() calls their get(). The
    // supertype goes in the members set, because only its injectMembers is used.
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for {@code Provider<YoutubePresenter>}.
   */
  @Override
  public YoutubePresenter get() {
    // The argument order must match YoutubePresenter's constructor, which is view, service,
    // userService; each call pulls every argument from its binding.
    YoutubePresenter result = new YoutubePresenter(view.get(), service.get(), userService.get());
    // Construction comes first and field injection second, so BasePresenter's members are set only
    // after the constructor has run.
    injectMembers(result);
    return result;
  }

  /**
   * Injects the supertype's members into the given instance, satisfying the contract for {@code MembersInjector<YoutubePresenter>}.
   */
  @Override
  public void injectMembers(YoutubePresenter object) {
    // Only BasePresenter's members are injected here; YoutubePresenter's own dependencies arrive
    // through its constructor.
    supertype.injectMembers(object);
  }
}
