package com.allelor.sprouter.view.feeds.twitter;

import com.allelor.sprouter.data.service.FeedService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<TwitterPresenter>} implementation which constructs {@code TwitterPresenter}
 * and injects its supertype's members.
 */
public final class TwitterPresenter$$InjectAdapter extends Binding<TwitterPresenter> implements Provider<TwitterPresenter>, MembersInjector<TwitterPresenter> {
  private Binding<ITwitterView> view;
  private Binding<FeedService> service;
  private Binding<UserService> userService;
  private Binding<BasePresenter> supertype;

  public TwitterPresenter$$InjectAdapter() {
    // The first key provides instances and the second injects members. The false flag means not a
    // singleton, so each get() builds a new presenter.
    super("com.allelor.sprouter.view.feeds.twitter.TwitterPresenter", "members/com.allelor.sprouter.view.feeds.twitter.TwitterPresenter", false, TwitterPresenter.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override public void attach(Linker linker) {
    // Keys are fully qualified type names and must match what modules contribute, e.g.
    // TwitterModule's ITwitterView.
    view = (Binding<ITwitterView>) linker.requestBinding("com.allelor.sprouter.view.feeds.twitter.ITwitterView", TwitterPresenter.class, getClass().getClassLoader());
    service = (Binding<FeedService>) linker.requestBinding("com.allelor.sprouter.data.service.FeedService", TwitterPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", TwitterPresenter.class, getClass().getClassLoader());
    // BasePresenter's fields are injected through its own members binding, not through this one.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", TwitterPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings. The supertype needs only members injection.
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for {@code Provider<TwitterPresenter>}.
   */
  @Override public TwitterPresenter get() {
    // Constructed first, then members injected, so BasePresenter's injected fields are still unset
    // inside the constructor.
    TwitterPresenter result = new TwitterPresenter(view.get(), service.get(), userService.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects the supertype's members into the given instance, satisfying the contract for {@code MembersInjector<TwitterPresenter>}.
   */
  @Override public void injectMembers(TwitterPresenter object) {
    // TwitterPresenter has no injected fields of its own, so only the supertype's are filled.
    supertype.injectMembers(object);
  }
}
