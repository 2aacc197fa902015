/*
 * Creates SplashFragment objects and fills their injected fields for the Dagger 1 object graph.
 * attach must run first. It resolves the presenter, two BooleanPreference bindings told apart by
 * their qualifier annotations, and BaseFragment's members binding, and the other methods read
 * those fields. injectMembers sets the presenter and both preferences, then passes the fragment to
 * BaseFragment's injector. get builds a new fragment on each call before injecting it.
 */
package com.allelor.sprouter.view.splash.splash;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SplashFragment$$InjectAdapter
        extends Binding<com.allelor.sprouter.view.splash.splash.SplashFragment> implements Provider<com.allelor.sprouter.view.splash.splash.SplashFragment>, MembersInjector<com.allelor.sprouter.view.splash.splash.SplashFragment> {
    private Binding<com.allelor.sprouter.view.splash.splash.SplashPresenter> presenter;
    private Binding<com.allelor.module_commons.prefs.BooleanPreference> recentSearchUsers;
    private Binding<com.allelor.module_commons.prefs.BooleanPreference> getMe;
    private Binding<com.allelor.sprouter.view.BaseFragment> supertype;

    public SplashFragment$$InjectAdapter() {
        super("com.allelor.sprouter.view.splash.splash.SplashFragment", "members/com.allelor.sprouter.view.splash.splash.SplashFragment", NOT_SINGLETON, com.allelor.sprouter.view.splash.splash.SplashFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        presenter = (Binding<com.allelor.sprouter.view.splash.splash.SplashPresenter>) linker.requestBinding("com.allelor.sprouter.view.splash.splash.SplashPresenter", com.allelor.sprouter.view.splash.splash.SplashFragment.class, getClass().getClassLoader());
        // The @...RecentSearchUsers() prefix in the key selects the preference qualified by that
        // annotation. Without the prefix, both fields would request the same unqualified
        // BooleanPreference key.
        recentSearchUsers = (Binding<com.allelor.module_commons.prefs.BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.RecentSearchUsers()/com.allelor.module_commons.prefs.BooleanPreference", com.allelor.sprouter.view.splash.splash.SplashFragment.class, getClass().getClassLoader());
        getMe = (Binding<com.allelor.module_commons.prefs.BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.GetMe()/com.allelor.module_commons.prefs.BooleanPreference", com.allelor.sprouter.view.splash.splash.SplashFragment.class, getClass().getClassLoader());
        // Requests a members binding for BaseFragment, so the superclass fields are filled on this
        // same object instead of on a new one.
        supertype = (Binding<com.allelor.sprouter.view.BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", com.allelor.sprouter.view.splash.splash.SplashFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to retrieve bindings from a linked binding graph.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings are members dependencies. getBindings stays empty because the fragment
        // is built with its no-argument constructor.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(recentSearchUsers);
        injectMembersBindings.add(getMe);
        injectMembersBindings.add(supertype);
    }

    @Override
    public com.allelor.sprouter.view.splash.splash.SplashFragment get() {
        com.allelor.sprouter.view.splash.splash.SplashFragment result = new com.allelor.sprouter.view.splash.splash.SplashFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(com.allelor.sprouter.view.splash.splash.SplashFragment object) {
        // Each get asks the linked binding for a value, so whether the fragment receives a shared
        // or a fresh presenter depends on that binding's scope.
        object.presenter = presenter.get();
        object.recentSearchUsers = recentSearchUsers.get();
        object.getMe = getMe.get();
        supertype.injectMembers(object);
    }

}
