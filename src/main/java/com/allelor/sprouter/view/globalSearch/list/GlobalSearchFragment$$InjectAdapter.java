/*
 * Creates and field-injects GlobalSearchFragment for the Dagger 1 object graph. The Linker calls
 * attach first, which looks up one binding for each injected field plus the members binding of
 * BaseFragment. getDependencies then reports all of them as members-injection dependencies. get
 * builds the fragment through its no-argument constructor and hands it to injectMembers, which
 * copies each binding's current value into the matching field and then lets the supertype binding
 * fill BaseFragment's own fields. get and injectMembers rely on attach having run, since every
 * binding field starts null.
 */
package com.allelor.sprouter.view.globalSearch.list;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GlobalSearchFragment$$InjectAdapter extends Binding<GlobalSearchFragment> implements Provider<GlobalSearchFragment>, MembersInjector<GlobalSearchFragment>  {
  private Binding<BooleanPreference> hasNotification;
  private Binding<GlobalSearchPresenter> presenter;
  private Binding<IGlobalSearchView> connectionsView;
  private Binding<BooleanPreference> globalSearchIconTooltip;
  private Binding<BooleanPreference> globalSearchSuggestionIconTooltip;
  private Binding<BooleanPreference> globalSearchQrTooltip;
  private Binding<BooleanPreference> recentSearchUsers;
  private Binding<BooleanPreference> getMe;
  private Binding<BaseFragment> supertype;

  public GlobalSearchFragment$$InjectAdapter() {
    // The first key provides the fragment itself, and the "members/" key is used when only field
    // injection is requested. false marks the binding as not a singleton, so each get builds a new
    // fragment.
    super("com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragment", "members/com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragment", false, GlobalSearchFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Qualified keys take the form "@Qualifier()/Type", so the six BooleanPreference fields each
    // resolve to a different preference even though they share a type.
    hasNotification = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.HasNotification()/com.allelor.module_commons.prefs.BooleanPreference", GlobalSearchFragment.class, getClass().getClassLoader());
    presenter = (Binding<GlobalSearchPresenter>) linker.requestBinding("com.allelor.sprouter.view.globalSearch.list.GlobalSearchPresenter", GlobalSearchFragment.class, getClass().getClassLoader());
    connectionsView = (Binding<IGlobalSearchView>) linker.requestBinding("com.allelor.sprouter.view.globalSearch.list.IGlobalSearchView", GlobalSearchFragment.class, getClass().getClassLoader());
    globalSearchIconTooltip = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.GlobalSearchIconTooltip()/com.allelor.module_commons.prefs.BooleanPreference", GlobalSearchFragment.class, getClass().getClassLoader());
    globalSearchSuggestionIconTooltip = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.GlobalSearchSuggestionIconTooltip()/com.allelor.module_commons.prefs.BooleanPreference", GlobalSearchFragment.class, getClass().getClassLoader());
    globalSearchQrTooltip = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.GlobalSearchQrTooltip()/com.allelor.module_commons.prefs.BooleanPreference", GlobalSearchFragment.class, getClass().getClassLoader());
    recentSearchUsers = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.RecentSearchUsers()/com.allelor.module_commons.prefs.BooleanPreference", GlobalSearchFragment.class, getClass().getClassLoader());
    getMe = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.GetMe()/com.allelor.module_commons.prefs.BooleanPreference", GlobalSearchFragment.class, getClass().getClassLoader());
    // The members key for BaseFragment is requested with mustHaveInjections false and library
    // true, so linking still succeeds if BaseFragment declares no injectable fields.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", GlobalSearchFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings because the fragment comes from its no-argument constructor;
    // every dependency is a members-injection one.
    injectMembersBindings.add(hasNotification);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(connectionsView);
    injectMembersBindings.add(globalSearchIconTooltip);
    injectMembersBindings.add(globalSearchSuggestionIconTooltip);
    injectMembersBindings.add(globalSearchQrTooltip);
    injectMembersBindings.add(recentSearchUsers);
    injectMembersBindings.add(getMe);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GlobalSearchFragment get() {
    GlobalSearchFragment result = new GlobalSearchFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GlobalSearchFragment object) {
    object.hasNotification = hasNotification.get();
    object.presenter = presenter.get();
    object.connectionsView = connectionsView.get();
    object.globalSearchIconTooltip = globalSearchIconTooltip.get();
    object.globalSearchSuggestionIconTooltip = globalSearchSuggestionIconTooltip.get();
    object.globalSearchQrTooltip = globalSearchQrTooltip.get();
    object.recentSearchUsers = recentSearchUsers.get();
    object.getMe = getMe.get();
    // Superclass injection runs last, after all of the subclass fields above have been assigned.
    supertype.injectMembers(object);
  }

}
