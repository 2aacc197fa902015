/*
 * Dagger binding that builds CustomLinkConnectPresenter and fills in its inherited fields. attach
 * looks up bindings for the view, the UserService and the BasePresenter members, and it must run
 * before get or injectMembers, because those fields stay null until then. get passes the view and
 * the service to the constructor, then hands the new object to injectMembers, which only delegates
 * to BasePresenter's member injection.
 */
package com.allelor.sprouter.view.profile.networks.customLinkConnect;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CustomLinkConnectPresenter$$InjectAdapter extends Binding<CustomLinkConnectPresenter> implements Provider<CustomLinkConnectPresenter>, MembersInjector<CustomLinkConnectPresenter> {
  private Binding<ICustomLinkConnectView> view;
  private Binding<UserService> service;
  private Binding<BasePresenter> supertype;

  public CustomLinkConnectPresenter$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, false so that each get builds
    // a new instance, and the class that needs the binding.
    super("com.allelor.sprouter.view.profile.networks.customLinkConnect.CustomLinkConnectPresenter", "members/com.allelor.sprouter.view.profile.networks.customLinkConnect.CustomLinkConnectPresenter", false, CustomLinkConnectPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    view = (Binding<ICustomLinkConnectView>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.customLinkConnect.ICustomLinkConnectView", CustomLinkConnectPresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", CustomLinkConnectPresenter.class, getClass().getClassLoader());
    // The members/ prefix asks for BasePresenter's field injection, not for a constructed
    // BasePresenter.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", CustomLinkConnectPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectMembersDependencies) {
    // The constructor arguments go in the first set, and the superclass member injection goes in
    // the second.
    injectMembersBindings.add(view);
    injectMembersBindings.add(service);
    injectMembersDependencies.add(supertype);
  }

  @Override
  public CustomLinkConnectPresenter get() {
    CustomLinkConnectPresenter result = new CustomLinkConnectPresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CustomLinkConnectPresenter object) {
    supertype.injectMembers(object);
  }

}
