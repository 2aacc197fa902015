/*
 * Builds LinksPresenter through its injected constructor; attach looks up bindings for the view,
 * UserService and BasePresenter's members. The view and service are reported as get dependencies
 * because construction needs them, while the supertype is a member-injection dependency. get
 * passes view.get() and service.get() to the constructor, then injectMembers sets the fields
 * inherited from BasePresenter. LinksPresenter declares no injected fields of its own.
 */
package com.allelor.sprouter.view.profile.networks.customLink;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LinksPresenter$$InjectAdapter extends Binding<LinksPresenter>
    implements Provider<LinksPresenter>, MembersInjector<LinksPresenter> {
  private Binding<ILinksView> view;
  private Binding<UserService> service;
  private Binding<BasePresenter> supertype;

  public LinksPresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.profile.networks.customLink.LinksPresenter", "members/com.allelor.sprouter.view.profile.networks.customLink.LinksPresenter", false, LinksPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<ILinksView>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.customLink.ILinksView", LinksPresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", LinksPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", LinksPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LinksPresenter get() {
    // The view comes from the ILinksView binding, which LinksModule provides.
    LinksPresenter result = new LinksPresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LinksPresenter object) {
    supertype.injectMembers(object);
  }

}
