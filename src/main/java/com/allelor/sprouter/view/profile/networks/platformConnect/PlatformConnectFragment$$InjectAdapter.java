package com.allelor.sprouter.view.profile.networks.platformConnect;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link PlatformConnectFragment} instances and
 * injects their {@code @Inject} members.
 */
public final class PlatformConnectFragment$$InjectAdapter extends Binding<PlatformConnectFragment> implements Provider<PlatformConnectFragment>, MembersInjector<PlatformConnectFragment> {
    /**
     * Both bindings are null until `attach` runs, and `get` and `injectMembers` depend on that.
     */
    private Binding<PlatformConnectPresenter> presenter;
    private Binding<BaseFragment> supertype;

    public PlatformConnectFragment$$InjectAdapter() {
        // Provide key is the class name and members key is "members/" plus it. False makes this
        // binding not a singleton.
        super("com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectFragment", "members/com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectFragment", false, PlatformConnectFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        presenter = (Binding<PlatformConnectPresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectPresenter", PlatformConnectFragment.class, getClass().getClassLoader());
        // Requested by members key so `BaseFragment`'s own injected fields get filled too.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", PlatformConnectFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<PlatformConnectFragment>}.
     */
    @Override
    public PlatformConnectFragment get() {
        PlatformConnectFragment result = new PlatformConnectFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the contract for {@code MembersInjector<PlatformConnectFragment>}.
     */
    @Override
    public void injectMembers(PlatformConnectFragment object) {
        object.presenter = presenter.get();
        // The presenter field is set first, then the supertype's members.
        supertype.injectMembers(object);
    }
}
