/*
 * Wires PreferenceFragment into the dependency graph. attach resolves the presenter binding and
 * the BaseFragment members binding, getDependencies reports both as member-injection needs, and
 * get or injectMembers then use them. attach must run before get or injectMembers, because both
 * read the bindings it fills. Creation goes through the no-argument constructor, so the fragment
 * receives nothing through its constructor.
 */
package com.allelor.sprouter.view.settings.preferences;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PreferenceFragment$$InjectAdapter extends Binding<PreferenceFragment>
        implements Provider<PreferenceFragment>, MembersInjector<PreferenceFragment> {
    private Binding<PreferencePresenter> presenter;
    private Binding<BaseFragment> supertype;

    public PreferenceFragment$$InjectAdapter() {
        // Passes the provide key, the members key prefixed with members/, false so the binding is
        // not a singleton, and the fragment class for error reporting.
        super("com.allelor.sprouter.view.settings.preferences.PreferenceFragment",
                "members/com.allelor.sprouter.view.settings.preferences.PreferenceFragment",
                false, PreferenceFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        presenter = (Binding<PreferencePresenter>) linker.requestBinding(
                "com.allelor.sprouter.view.settings.preferences.PreferencePresenter", PreferenceFragment.class,
                getClass().getClassLoader());
        // The members/ key asks for BaseFragment's field injection rather than a constructed
        // instance, and the two flags relax the checks applied to that superclass binding.
        supertype = (Binding<BaseFragment>) linker.requestBinding(
                "members/com.allelor.sprouter.view.BaseFragment", PreferenceFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are member-injection needs; getBindings stays empty because construction takes no
        // injected arguments.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public PreferenceFragment get() {
        PreferenceFragment result = new PreferenceFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PreferenceFragment object) {
        // Fills the presenter field first, then lets the superclass binding fill the fields
        // declared in BaseFragment.
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }

}
