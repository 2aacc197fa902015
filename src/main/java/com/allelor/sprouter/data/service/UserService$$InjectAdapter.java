/*
 * Dagger 1 binding that builds and injects UserService. attach asks the linker for three bindings:
 * the UserDomain, the ClientKey-qualified StringPreference and the members binding of BaseService.
 * get passes the first two to the UserService constructor, then injectMembers fills the fields
 * UserService inherits from BaseService. attach must run before get or injectMembers, because the
 * three fields stay null until then.
 */
package com.allelor.sprouter.data.service;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.domain.UserDomain;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserService$$InjectAdapter extends Binding<UserService> implements Provider<UserService>, MembersInjector<UserService> {
    private Binding<UserDomain> domain;
    private Binding<StringPreference> fcmToken;
    private Binding<BaseService> supertype;

    public UserService$$InjectAdapter() {
        // The first key is used to provide the type and the second to inject its members. The
        // third argument marks the binding as a singleton, matching the @Singleton on UserService.
        super("com.allelor.sprouter.data.service.UserService", "members/com.allelor.sprouter.data.service.UserService", true, UserService.class);
    }

    @Override
    public void attach(Linker linker) {
        this.domain = (Binding<UserDomain>) linker.requestBinding("com.allelor.sprouter.data.domain.UserDomain", UserService.class, getClass().getClassLoader());
        this.fcmToken = (Binding<StringPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ClientKey()/com.allelor.module_commons.prefs.StringPreference", UserService.class, getClass().getClassLoader());
        // The two extra flags request the supertype's members without requiring it to have
        // injections, and mark the binding as a library binding.
        this.supertype = (Binding<BaseService>) linker.requestBinding("members/com.allelor.sprouter.data.service.BaseService", UserService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(this.domain);
        getBindings.add(this.fcmToken);
        // The constructor arguments are listed as get dependencies, while the supertype is listed
        // only for members injection.
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public UserService get() {
        UserService result = new UserService(domain.get(), fcmToken.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(UserService object) {
        supertype.injectMembers(object);
    }

}
