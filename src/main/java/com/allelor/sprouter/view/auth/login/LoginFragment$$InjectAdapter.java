/*
 * Creates and fills LoginFragment instances for the Dagger 1 object graph. attach must run first.
 * It looks up three bindings: the presenter, the RememberMe-qualified boolean preference and the
 * members of BaseFragment. getDependencies then reports these bindings and injectMembers reads
 * them. get builds a fragment with its no-argument constructor and injects it before returning it.
 */
package com.allelor.sprouter.view.auth.login;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginFragment$$InjectAdapter extends Binding<LoginFragment> implements Provider<LoginFragment>, MembersInjector<LoginFragment> {
    private Binding<LoginPresenter> presenter;
    private Binding<BooleanPreference> rememberMe;
    private Binding<BaseFragment> supertype;

    public LoginFragment$$InjectAdapter() {
        // The provide key is the class name and the members key adds the members/ prefix. The
        // false marks this binding as not a singleton.
        super("com.allelor.sprouter.view.auth.login.LoginFragment", "members/com.allelor.sprouter.view.auth.login.LoginFragment", false, LoginFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        presenter = (Binding<LoginPresenter>) linker.requestBinding("com.allelor.sprouter.view.auth.login.LoginPresenter", LoginFragment.class, getClass().getClassLoader());
        rememberMe = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.RememberMe()/com.allelor.module_commons.prefs.BooleanPreference", LoginFragment.class, getClass().getClassLoader());
        // The trailing flags request only the superclass's member injection and do not require
        // BaseFragment to declare injectable members.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", LoginFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three bindings are member-injection dependencies because the fragment receives them
        // in fields, not through a constructor.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(rememberMe);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LoginFragment get() {
        LoginFragment result = new LoginFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields of {@code object}.
     */
    @Override
    public void injectMembers(LoginFragment object) {
        object.presenter = presenter.get();
        object.rememberMe = rememberMe.get();
        // The superclass fields are filled after this class's own two fields.
        supertype.injectMembers(object);
    }
}
