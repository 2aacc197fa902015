/*
 * Creates and fills ConnectedMediaFragment instances for Dagger. attach looks up four bindings
 * from the linker. getDependencies reports all four as member-injection dependencies.
 * injectMembers copies the presenter and two qualified preferences into the fragment's fields,
 * then hands the same object to BaseFragment's members binding. get calls the no-arg constructor
 * and then injectMembers, so attach must run first or every binding field is still null.
 */
package com.allelor.sprouter.view.profile.user.socialmedia;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConnectedMediaFragment$$InjectAdapter extends Binding<ConnectedMediaFragment> implements Provider<ConnectedMediaFragment>, MembersInjector<ConnectedMediaFragment> {
    private Binding<ConnectedMediaPresenter> presenter;
    private Binding<BooleanPreference> hasNotification;
    private Binding<BooleanPreference> isProfileAddSocialsTooltip;
    private Binding<BaseFragment> supertype;

    public ConnectedMediaFragment$$InjectAdapter() {
        // The first key is used to provide the fragment and the second to inject its members;
        // NOT_SINGLETON means each get() builds a new fragment.
        super("com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaFragment", "members/com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaFragment", NOT_SINGLETON, ConnectedMediaFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        presenter = (Binding<ConnectedMediaPresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaPresenter", ConnectedMediaFragment.class, getClass().getClassLoader());
        // A qualified key puts the qualifier annotation before the type, so this preference and
        // the one below resolve to separate bindings.
        hasNotification = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.HasNotification()/com.allelor.module_commons.prefs.BooleanPreference", ConnectedMediaFragment.class, getClass().getClassLoader());
        isProfileAddSocialsTooltip = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ProfileAddSocialsTooltip()/com.allelor.module_commons.prefs.BooleanPreference", ConnectedMediaFragment.class, getClass().getClassLoader());
        // The superclass's members binding is kept so injectMembers can also fill BaseFragment's
        // own injected fields.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", ConnectedMediaFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into the members set and none into the get set, because the
        // fragment is built with a plain constructor and receives everything through field
        // injection.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(hasNotification);
        injectMembersBindings.add(isProfileAddSocialsTooltip);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ConnectedMediaFragment get() {
        ConnectedMediaFragment result = new ConnectedMediaFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ConnectedMediaFragment object) {
        object.presenter = presenter.get();
        object.hasNotification = hasNotification.get();
        object.isProfileAddSocialsTooltip = isProfileAddSocialsTooltip.get();
        // Subclass fields are set first and the supertype's fields after, both on the same object.
        supertype.injectMembers(object);
    }

}
