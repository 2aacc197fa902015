/*
 * Supplies GlobalSearchPresenter instances to Dagger's runtime graph and fills their inherited
 * members. attach resolves one binding per constructor argument by key string, and getDependencies
 * reports those bindings to the graph. get builds the presenter from the resolved bindings and
 * then runs injectMembers, which hands off to the BasePresenter members binding. attach must run
 * before get or injectMembers, because every binding field stays null until then.
 */
package com.allelor.sprouter.view.globalSearch.list;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.NotificationService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<GlobalSearchPresenter>} implementation which satisfies
 * Dagger's infrastructure requirements including: - Injecting the
 * members of GlobalSearchPresenter - Keeping track of the dependencies (view, service,
 * currentUserId, userservice, notificationService, isSearchTooltipShow, isSuggestedTooltipShow,
 * isQrTooltipShow, members/com.allelor.sprouter.view.BasePresenter) - Being a provider for
 * {@code com.allelor.sprouter.view.globalSearch.list.GlobalSearchPresenter}
 **/
public final class GlobalSearchPresenter$$InjectAdapter extends Binding<GlobalSearchPresenter>
    implements Provider<GlobalSearchPresenter>, MembersInjector<GlobalSearchPresenter> {
  /**
   * Each field holds the binding for one constructor argument except supertype, and all are null
   * until attach runs.
   */
  private Binding<IGlobalSearchView> view;
  private Binding<FollowService> service;
  private Binding<StringPreference> currentUserId;
  private Binding<UserService> userservice;
  private Binding<NotificationService> notificationService;
  private Binding<BooleanPreference> isSearchTooltipShow;
  private Binding<BooleanPreference> isSuggestedTooltipShow;
  private Binding<BooleanPreference> isQrTooltipShow;
  private Binding<BasePresenter> supertype;

  public GlobalSearchPresenter$$InjectAdapter() {
    // The first key provides the presenter and the second is its members-only key; true marks the
    // binding as a singleton, matching the class's @Singleton.
    super("com.allelor.sprouter.view.globalSearch.list.GlobalSearchPresenter", "members/com.allelor.sprouter.view.globalSearch.list.GlobalSearchPresenter", true, GlobalSearchPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   **/
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IGlobalSearchView>) linker.requestBinding("com.allelor.sprouter.view.globalSearch.list.IGlobalSearchView", GlobalSearchPresenter.class, getClass().getClassLoader());
    service = (Binding<FollowService>) linker.requestBinding("com.allelor.sprouter.data.service.FollowService", GlobalSearchPresenter.class, getClass().getClassLoader());
    // The qualifier prefix in the key selects the StringPreference bound under CurrentUserId
    // rather than any other StringPreference.
    currentUserId = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.CurrentUserId()/com.allelor.module_commons.prefs.StringPreference", GlobalSearchPresenter.class, getClass().getClassLoader());
    userservice = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", GlobalSearchPresenter.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("com.allelor.sprouter.data.service.NotificationService", GlobalSearchPresenter.class, getClass().getClassLoader());
    // The three BooleanPreference bindings differ only by their qualifier in the key, so swapping
    // these strings would silently swap the tooltip flags.
    isSearchTooltipShow = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.GlobalSearchIconTooltip()/com.allelor.module_commons.prefs.BooleanPreference", GlobalSearchPresenter.class, getClass().getClassLoader());
    isSuggestedTooltipShow = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.GlobalSearchSuggestionIconTooltip()/com.allelor.module_commons.prefs.BooleanPreference", GlobalSearchPresenter.class, getClass().getClassLoader());
    isQrTooltipShow = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.GlobalSearchQrTooltip()/com.allelor.module_commons.prefs.BooleanPreference", GlobalSearchPresenter.class, getClass().getClassLoader());
    // The members/ key asks only for BasePresenter's field injection, not for a way to construct a
    // BasePresenter.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", GlobalSearchPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for the Provider, Members
   * Injector and superclasses.
   **/
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings, because get needs each of them to build an
    // instance.
    getBindings.add(view);
    getBindings.add(service);
    getBindings.add(currentUserId);
    getBindings.add(userservice);
    getBindings.add(notificationService);
    getBindings.add(isSearchTooltipShow);
    getBindings.add(isSuggestedTooltipShow);
    getBindings.add(isQrTooltipShow);
    // supertype goes into the members set, because it is used only when injecting fields.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<GlobalSearchPresenter>}.
   **/
  @Override
  public GlobalSearchPresenter get() {
    // The argument order must match the constructor's parameter order; the three BooleanPreference
    // values share a type, so a reordering would still compile.
    GlobalSearchPresenter result = new GlobalSearchPresenter(view.get(), service.get(), currentUserId.get(), userservice.get(), notificationService.get(), isSearchTooltipShow.get(), isSuggestedTooltipShow.get(), isQrTooltipShow.get());
    // Members are injected after construction, so the BasePresenter fields are filled before the
    // instance is returned.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given instance satisfying the
   * contract for {@code MembersInjector<GlobalSearchPresenter>}.
   **/
  @Override
  public void injectMembers(GlobalSearchPresenter object) {
    supertype.injectMembers(object);
  }
}
