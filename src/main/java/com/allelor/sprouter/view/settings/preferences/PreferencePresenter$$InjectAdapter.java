/*
 * Builds PreferencePresenter for the dependency graph through its injected constructor. attach
 * resolves bindings for IPreferenceView, UserService and the BasePresenter members.
 * getDependencies files them as two constructor arguments and one member-injection need. get
 * constructs the presenter with both arguments and then runs BasePresenter's field injection on
 * it; attach must run first, because get reads the bindings it fills.
 */
package com.allelor.sprouter.view.settings.preferences;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PreferencePresenter$$InjectAdapter extends Binding<PreferencePresenter>
        implements Provider<PreferencePresenter>, MembersInjector<PreferencePresenter> {
    private Binding<IPreferenceView> view;
    private Binding<UserService> service;
    private Binding<BasePresenter> supertype;

    public PreferencePresenter$$InjectAdapter() {
        super("com.allelor.sprouter.view.settings.preferences.PreferencePresenter",
                "members/com.allelor.sprouter.view.settings.preferences.PreferencePresenter",
                false, PreferencePresenter.class);
    }

    @Override
    public void attach(Linker linker) {
        // IPreferenceView is provided by PreferenceModule, which holds the fragment.
        view = (Binding<IPreferenceView>) linker.requestBinding(
                "com.allelor.sprouter.view.settings.preferences.IPreferenceView", PreferencePresenter.class,
                getClass().getClassLoader());
        service = (Binding<UserService>) linker.requestBinding(
                "com.allelor.sprouter.data.service.UserService", PreferencePresenter.class,
                getClass().getClassLoader());
        supertype = (Binding<BasePresenter>) linker.requestBinding(
                "members/com.allelor.sprouter.view.BasePresenter", PreferencePresenter.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor arguments go into getBindings because they are needed to create the
        // instance, not just to fill it.
        getBindings.add(view);
        getBindings.add(service);
        injectMembersBindings.add(supertype);
    }

    @Override
    public PreferencePresenter get() {
        PreferencePresenter result = new PreferencePresenter(view.get(), service.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PreferencePresenter object) {
        // The presenter declares no injected fields of its own, so only superclass members are
        // filled.
        supertype.injectMembers(object);
    }

}
