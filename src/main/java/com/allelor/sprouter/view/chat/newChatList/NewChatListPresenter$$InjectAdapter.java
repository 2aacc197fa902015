/*
 * Dagger binding that builds NewChatListPresenter. attach looks up bindings for the view,
 * FollowService, the CurrentUserId-qualified StringPreference and UserService, plus the members
 * binding of BasePresenter. get calls the four-argument constructor with their values and then
 * injectMembers, which only forwards to the BasePresenter binding. attach has to run before get or
 * injectMembers, since the binding fields are null until then.
 */
package com.allelor.sprouter.view.chat.newChatList;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** An injector for com.allelor.sprouter.view.chat.newChatList.NewChatListPresenter. */
public final class NewChatListPresenter$$InjectAdapter extends Binding<NewChatListPresenter> implements Provider<NewChatListPresenter>, MembersInjector<NewChatListPresenter> {
  private Binding<INewChatListView> view;
  private Binding<FollowService> service;
  private Binding<StringPreference> currentUserId;
  private Binding<UserService> userservice;
  private Binding<BasePresenter> supertype;

  public NewChatListPresenter$$InjectAdapter() {
    // Registers the provide key and the members key for the presenter; the true flag marks the
    // binding as a singleton, matching @Singleton on the class.
    super("com.allelor.sprouter.view.chat.newChatList.NewChatListPresenter", "members/com.allelor.sprouter.view.chat.newChatList.NewChatListPresenter", true, NewChatListPresenter.class);
  }

  /** Used internally to link bindings/providers together at run time
    according to their dependency graph. */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<INewChatListView>) linker.requestBinding("com.allelor.sprouter.view.chat.newChatList.INewChatListView", NewChatListPresenter.class, getClass().getClassLoader());
    service = (Binding<FollowService>) linker.requestBinding("com.allelor.sprouter.data.service.FollowService", NewChatListPresenter.class, getClass().getClassLoader());
    // The key is prefixed with the CurrentUserId qualifier, so only a StringPreference bound under
    // that annotation satisfies it.
    currentUserId = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.CurrentUserId()/com.allelor.module_commons.prefs.StringPreference", NewChatListPresenter.class, getClass().getClassLoader());
    userservice = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", NewChatListPresenter.class, getClass().getClassLoader());
    // Requests only the members-injection binding of BasePresenter, so its injected fields are
    // filled on the presenter after construction.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", NewChatListPresenter.class, getClass().getClassLoader(), false, true);
  }

  /** Used internally obtain dependency information, such as for cyclical
    graphs. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(currentUserId);
    getBindings.add(userservice);
    // The superclass binding is a members dependency, not a constructor one, so it goes in the
    // second set.
    injectMembersBindings.add(supertype);
  }

  @Override public NewChatListPresenter get() {
    NewChatListPresenter result = new NewChatListPresenter(view.get(), service.get(), currentUserId.get(), userservice.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(NewChatListPresenter object) {
    supertype.injectMembers(object);
  }

}
