package com.allelor.sprouter.view.appIcon.appIconScreen;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AppIconFragment$$InjectAdapter extends Binding<AppIconFragment> implements MembersInjector<AppIconFragment>, Provider<AppIconFragment> {
  private Binding<AppIconPresenter> presenter;
  private Binding<StringPreference> appIconType;
  private Binding<BaseFragment> supertype;

  public AppIconFragment$$InjectAdapter() {
    // Keys are the class name and its "members/" form. false means a new fragment per request, not
    // a singleton.
    super("com.allelor.sprouter.view.appIcon.appIconScreen.AppIconFragment", "members/com.allelor.sprouter.view.appIcon.appIconScreen.AppIconFragment", false, AppIconFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter =
        (Binding<AppIconPresenter>) linker.requestBinding("com.allelor.sprouter.view.appIcon.appIconScreen.AppIconPresenter", AppIconFragment.class, getClass().getClassLoader());
    // The qualifier is part of the key, so only the StringPreference bound with @AppIcon
    // satisfies it.
    appIconType =
        (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.AppIcon()/com.allelor.module_commons.prefs.StringPreference", AppIconFragment.class, getClass().getClassLoader());
    supertype =
        (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", AppIconFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All are member dependencies because the fragment is built with its no-arg constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(appIconType);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance with all injectable members assigned.
   */
  @Override
  public AppIconFragment get() {
    AppIconFragment result = new AppIconFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Copies the dependencies of {@code object} into its corresponding fields,
   * then injects the members of its supertype.
   */
  @Override
  public void injectMembers(AppIconFragment object) {
    object.presenter = presenter.get();
    object.appIconType = appIconType.get();
    supertype.injectMembers(object);
  }

}
