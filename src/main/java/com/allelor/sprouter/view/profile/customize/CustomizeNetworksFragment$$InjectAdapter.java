/*
 * Lets the Dagger 1 object graph build and inject CustomizeNetworksFragment. The graph calls
 * attach first to resolve the presenter binding and the BaseFragment members binding, and then
 * getDependencies to report them. get creates the fragment with its no-arg constructor and hands
 * it to injectMembers, which sets the presenter field and then runs the parent class's member
 * injection.
 */
package com.allelor.sprouter.view.profile.customize;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Binder} that injects the {@link com.allelor.sprouter.view.profile.customize.CustomizeNetworksFragment}'s
 * members.
 */
public final class CustomizeNetworksFragment$$InjectAdapter extends Binding<CustomizeNetworksFragment>
    implements Provider<CustomizeNetworksFragment>, MembersInjector<CustomizeNetworksFragment> {

    private Binding<CustomizeNetworksPresenter> presenter;
    private Binding<com.allelor.sprouter.view.BaseFragment> supertype;

    public CustomizeNetworksFragment$$InjectAdapter() {
        // Keys the binding by the class name for provision and by the "members/" prefix for field
        // injection; false marks it as not a singleton, so each get call returns a new fragment.
        super("com.allelor.sprouter.view.profile.customize.CustomizeNetworksFragment", "members/com.allelor.sprouter.view.profile.customize.CustomizeNetworksFragment", false, com.allelor.sprouter.view.profile.customize.CustomizeNetworksFragment.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override
    public void attach(Linker linker) {
        presenter = (Binding<CustomizeNetworksPresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.customize.CustomizeNetworksPresenter", com.allelor.sprouter.view.profile.customize.CustomizeNetworksFragment.class, getClass().getClassLoader());
        // The trailing false and true let the base class binding exist without injected members of
        // its own and mark it as a library binding.
        supertype = (Binding<com.allelor.sprouter.view.BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", com.allelor.sprouter.view.profile.customize.CustomizeNetworksFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go in the members set because the fragment receives them through field injection,
        // not through its constructor.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully-injected instance.
     */
    @Override
    public CustomizeNetworksFragment get() {
        CustomizeNetworksFragment result = new CustomizeNetworksFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the members of {@code object} according to this binder's rules.
     */
    @Override
    public void injectMembers(CustomizeNetworksFragment object) {
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }
}
