/*
 * Lets Dagger build PostHistoryPresenter. attach resolves bindings for the view, the post service
 * and the current-user-id string preference, plus the BasePresenter members injector. get then
 * passes those three values to the constructor and injects the inherited members. attach must run
 * before get or injectMembers, because the binding fields stay null until it does.
 */
package com.allelor.sprouter.view.posting.postHistory;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.service.PostService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PostHistoryPresenter$$InjectAdapter extends Binding<PostHistoryPresenter> implements Provider<PostHistoryPresenter>, MembersInjector<PostHistoryPresenter> {
  private Binding<IPostHistoryView> view;
  private Binding<PostService> service;
  private Binding<StringPreference> currentUserId;
  private Binding<BasePresenter> supertype;

  public PostHistoryPresenter$$InjectAdapter() {
    // The first key is the provision key and the second the members-injection key. true marks the
    // binding as a singleton, matching the @Singleton on the presenter.
    super("com.allelor.sprouter.view.posting.postHistory.PostHistoryPresenter", "members/com.allelor.sprouter.view.posting.postHistory.PostHistoryPresenter", true, PostHistoryPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IPostHistoryView>) linker.requestBinding("com.allelor.sprouter.view.posting.postHistory.IPostHistoryView", PostHistoryPresenter.class, getClass().getClassLoader());
    service = (Binding<PostService>) linker.requestBinding("com.allelor.sprouter.data.service.PostService", PostHistoryPresenter.class, getClass().getClassLoader());
    // The key carries the CurrentUserId qualifier, so only the preference bound under that
    // qualifier matches.
    currentUserId = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.CurrentUserId()/com.allelor.module_commons.prefs.StringPreference", PostHistoryPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", PostHistoryPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(currentUserId);
    // The supertype binding goes in the members-injection set because it only fills fields and is
    // never provided as a value.
    injectMembersBindings.add(supertype);
  }

  @Override
  public PostHistoryPresenter get() {
    PostHistoryPresenter result = new PostHistoryPresenter(view.get(), service.get(), currentUserId.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PostHistoryPresenter object) {
    supertype.injectMembers(object);
  }

}
