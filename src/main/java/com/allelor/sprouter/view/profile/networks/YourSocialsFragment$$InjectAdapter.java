package com.allelor.sprouter.view.profile.networks;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link YourSocialsFragment} instances and
 * injects their {@code @Inject} members.
 */
public final class YourSocialsFragment$$InjectAdapter extends Binding<YourSocialsFragment> implements Provider<YourSocialsFragment>, MembersInjector<YourSocialsFragment> {
    /**
     * Both bindings are null until `attach` runs, and `get` and `injectMembers` depend on that.
     */
    private Binding<YourSocialsPresenter> presenter;
    private Binding<BaseFragment> supertype;

    public YourSocialsFragment$$InjectAdapter() {
        // Provide key is the class name and members key is "members/" plus it. False makes this
        // binding not a singleton.
        super("com.allelor.sprouter.view.profile.networks.YourSocialsFragment", "members/com.allelor.sprouter.view.profile.networks.YourSocialsFragment", false, YourSocialsFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        presenter = (Binding<YourSocialsPresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.YourSocialsPresenter", YourSocialsFragment.class, getClass().getClassLoader());
        // Requested by members key so `BaseFragment`'s own injected fields get filled too.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", YourSocialsFragment.class, getClass().getClassLoader(), false, true);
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
     * {@code Provider<YourSocialsFragment>}.
     */
    @Override
    public YourSocialsFragment get() {
        YourSocialsFragment result = new YourSocialsFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the contract for {@code MembersInjector<YourSocialsFragment>}.
     */
    @Override
    public void injectMembers(YourSocialsFragment object) {
        object.presenter = presenter.get();
        // The presenter field is set first, then the supertype's members.
        supertype.injectMembers(object);
    }
}
