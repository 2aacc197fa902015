package com.allelor.sprouter.view.profile.web.webProfile;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's field which should be injected.
 * To use an injection, the object should be in object graph, which
 * also includes its dependencies.
 *
 * @see javax.inject.Inject
 * @see dagger.ObjectGraph
 */
public final class WebProfilePresenter$$InjectAdapter extends Binding<WebProfilePresenter> implements Provider<WebProfilePresenter>, MembersInjector<WebProfilePresenter> {
  private Binding<IWebProfileView> view;
  private Binding<UserService> service;
  private Binding<BasePresenter> supertype;

  public WebProfilePresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.profile.web.webProfile.WebProfilePresenter", "members/com.allelor.sprouter.view.profile.web.webProfile.WebProfilePresenter", false, WebProfilePresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // This key must match the one WebProfileModule contributes, so the presenter can only be built
    // in a graph that includes that module.
    view = (Binding<IWebProfileView>) linker.requestBinding("com.allelor.sprouter.view.profile.web.webProfile.IWebProfileView", WebProfilePresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", WebProfilePresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", WebProfilePresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for dagger to be able to satisfy them.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings, and the base class members go into
    // injectMembersBindings.
    getBindings.add(view);
    getBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  /**
   * Obtains an instance of {@code WebProfilePresenter} through its injectable constructor
   * and injects its members.
   */
  @Override
  public WebProfilePresenter get() {
    // Constructor arguments are resolved before the base class members are injected.
    WebProfilePresenter result = new WebProfilePresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * Dagger will invoke this method on the instance it has just created.
   */
  @Override
  public void injectMembers(WebProfilePresenter object) {
    supertype.injectMembers(object);
  }
}
