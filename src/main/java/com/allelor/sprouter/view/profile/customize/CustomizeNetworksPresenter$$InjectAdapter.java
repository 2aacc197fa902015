/*
 * Builds CustomizeNetworksPresenter for the Dagger 1 graph through its constructor. attach
 * resolves the view and UserService bindings plus the BasePresenter members binding. get passes
 * the view and service to the constructor, then injectMembers runs only the parent class's field
 * injection, because the presenter declares no injected fields of its own.
 */
package com.allelor.sprouter.view.profile.customize;

import com.allelor.sprouter.data.service.UserService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Binder} that injects the {@link com.allelor.sprouter.view.profile.customize.CustomizeNetworksPresenter}'s
 * members.
 */
public final class CustomizeNetworksPresenter$$InjectAdapter extends Binding<CustomizeNetworksPresenter>
    implements Provider<CustomizeNetworksPresenter>, MembersInjector<CustomizeNetworksPresenter> {

    private Binding<ICustomizeNetworksView> view;
    private Binding<UserService> service;
    private Binding<com.allelor.sprouter.view.BasePresenter> supertype;

    public CustomizeNetworksPresenter$$InjectAdapter() {
        // true marks the binding as a singleton, so the graph reuses one presenter, matching
        // @Singleton on the class.
        super("com.allelor.sprouter.view.profile.customize.CustomizeNetworksPresenter", "members/com.allelor.sprouter.view.profile.customize.CustomizeNetworksPresenter", true, com.allelor.sprouter.view.profile.customize.CustomizeNetworksPresenter.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override
    public void attach(Linker linker) {
        view = (Binding<ICustomizeNetworksView>) linker.requestBinding("com.allelor.sprouter.view.profile.customize.ICustomizeNetworksView", com.allelor.sprouter.view.profile.customize.CustomizeNetworksPresenter.class, getClass().getClassLoader());
        service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", com.allelor.sprouter.view.profile.customize.CustomizeNetworksPresenter.class, getClass().getClassLoader());
        supertype = (Binding<com.allelor.sprouter.view.BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", com.allelor.sprouter.view.profile.customize.CustomizeNetworksPresenter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // view and service go in the get set because they are constructor arguments, needed before
        // an instance exists; the supertype is needed only for member injection.
        getBindings.add(view);
        getBindings.add(service);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully-injected instance.
     */
    @Override
    public CustomizeNetworksPresenter get() {
        // The constructor arguments are fetched first, and the base class fields are injected
        // after construction.
        CustomizeNetworksPresenter result = new CustomizeNetworksPresenter(view.get(), service.get());
        injectMembers(result);
        return result;
    }

    /**
     * Injects the members of {@code object} according to this binder's rules.
     */
    @Override
    public void injectMembers(CustomizeNetworksPresenter object) {
        supertype.injectMembers(object);
    }
}
