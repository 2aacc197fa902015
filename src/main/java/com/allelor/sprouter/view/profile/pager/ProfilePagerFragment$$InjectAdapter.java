package com.allelor.sprouter.view.profile.pager;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This class is responsible for providing an instance of {@link ProfilePagerFragment}, fulfilling its dependencies and injecting them into its dependents.
 */
public final class ProfilePagerFragment$$InjectAdapter extends Binding<ProfilePagerFragment>
        implements Provider<ProfilePagerFragment>, MembersInjector<ProfilePagerFragment> {
    private Binding<ProfilePagerPresenter> presenter;
    private Binding<BaseFragment> supertype;

    /**
     * The false flag marks this binding as not singleton. The members key lets the graph inject a
     * fragment instance that was created elsewhere.
     */
    public ProfilePagerFragment$$InjectAdapter() {
        super("com.allelor.sprouter.view.profile.pager.ProfilePagerFragment", "members/com.allelor.sprouter.view.profile.pager.ProfilePagerFragment", false, ProfilePagerFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        presenter = (Binding<ProfilePagerPresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.pager.ProfilePagerPresenter", ProfilePagerFragment.class, getClass().getClassLoader());
        // With mustHaveInjections false, BaseFragment may have no injectable fields. The library
        // flag is true.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", ProfilePagerFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go to injectMembersBindings because the fragment receives field injection,
        // not constructor injection.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override
    public ProfilePagerFragment get() {
        ProfilePagerFragment result = new ProfilePagerFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * recursively injecting all of their superclasses and interfaces.
     */
    @Override
    public void injectMembers(ProfilePagerFragment object) {
        // The presenter field is set first, then BaseFragment's members. The keys used must match
        // the ones requested in attach().
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }

}
