package com.allelor.sprouter.data.domain;

import com.allelor.sprouter.data.AppService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link UserDomain} instances and injects their members.
 */
public final class UserDomain$$InjectAdapter extends Binding<UserDomain> implements Provider<UserDomain>, MembersInjector<UserDomain> {
    /**
     * Resolved in attach and used to build the constructor argument.
     */
    private Binding<AppService> appService;
    /**
     * Injects BaseDomain's members after construction.
     */
    private Binding<BaseDomain> supertype;

    public UserDomain$$InjectAdapter() {
        // Provider key, members key, singleton flag matching @Singleton, and the class requiring
        // the binding.
        super("com.allelor.sprouter.data.domain.UserDomain", "members/com.allelor.sprouter.data.domain.UserDomain", true, UserDomain.class);
    }

    /**
     * Requests the bindings for the constructor argument and the supertype's members.
     */
    @Override public void attach(Linker linker) {
        appService = (Binding<AppService>) linker.requestBinding("com.allelor.sprouter.data.AppService", UserDomain.class, getClass().getClassLoader());
        // Members-only binding for the supertype, requested as a library binding that need not
        // have injections of its own.
        supertype = (Binding<BaseDomain>) linker.requestBinding("members/com.allelor.sprouter.data.domain.BaseDomain", UserDomain.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds this binding's dependencies to the supplied sets.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(appService);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance of the target type.
     */
    @Override public UserDomain get() {
        UserDomain result = new UserDomain(appService.get());
        // Supertype members are filled only after the constructor returns, so the constructor
        // cannot rely on them.
        injectMembers(result);
        return result;
    }

    /**
     * Injects the supertype's members into the given instance.
     */
    @Override public void injectMembers(UserDomain object) {
        supertype.injectMembers(object);
    }
}
