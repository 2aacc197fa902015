package com.allelor.sprouter.view.profile.pager;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This class is responsible for providing an instance of {@link ProfilePagerPresenter}, fulfilling its dependencies and injecting them into its dependents.
 */
public final class ProfilePagerPresenter$$InjectAdapter extends Binding<ProfilePagerPresenter>
        implements Provider<ProfilePagerPresenter>, MembersInjector<ProfilePagerPresenter> {
    private Binding<IProfilePagerView> view;
    private Binding<UserService> service;
    private Binding<FollowService> connectionService;
    private Binding<StringPreference> currentUserId;
    private Binding<BasePresenter> supertype;

    public ProfilePagerPresenter$$InjectAdapter() {
        // true marks this binding as singleton, matching @Singleton on the presenter.
        super("com.allelor.sprouter.view.profile.pager.ProfilePagerPresenter", "members/com.allelor.sprouter.view.profile.pager.ProfilePagerPresenter", true, ProfilePagerPresenter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        view = (Binding<IProfilePagerView>) linker.requestBinding("com.allelor.sprouter.view.profile.pager.IProfilePagerView", ProfilePagerPresenter.class, getClass().getClassLoader());
        service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", ProfilePagerPresenter.class, getClass().getClassLoader());
        connectionService = (Binding<FollowService>) linker.requestBinding("com.allelor.sprouter.data.service.FollowService", ProfilePagerPresenter.class, getClass().getClassLoader());
        // The key carries the @CurrentUserId qualifier, so it resolves only to that qualified
        // StringPreference and not to any other StringPreference binding.
        currentUserId = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.CurrentUserId()/com.allelor.module_commons.prefs.StringPreference", ProfilePagerPresenter.class, getClass().getClassLoader());
        // With mustHaveInjections false, BasePresenter may have no injectable fields.
        supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", ProfilePagerPresenter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor arguments are listed as get bindings. Only the supertype is a members
        // binding, because it receives field injection.
        getBindings.add(view);
        getBindings.add(service);
        getBindings.add(connectionService);
        getBindings.add(currentUserId);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override
    public ProfilePagerPresenter get() {
        // The arguments must follow the @Inject constructor order: view, service,
        // connectionService, currentUserId.
        ProfilePagerPresenter result = new ProfilePagerPresenter(view.get(), service.get(), connectionService.get(), currentUserId.get());
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * recursively injecting all of their superclasses and interfaces.
     */
    @Override
    public void injectMembers(ProfilePagerPresenter object) {
        // Only superclass fields are injected here; the presenter's own dependencies arrive
        // through the constructor.
        supertype.injectMembers(object);
    }

}
