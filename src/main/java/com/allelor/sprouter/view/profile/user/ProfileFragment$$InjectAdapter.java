/*
 * Dagger 1 binding that both creates ProfileFragment and fills its injected fields. attach must
 * run first. It asks the Linker for the presenter binding, the three qualified BooleanPreference
 * bindings and the members binding of BaseFragment. get builds a fragment with the no-argument
 * constructor and passes it to injectMembers. injectMembers copies each resolved value into the
 * fragment's fields and then lets the supertype binding inject BaseFragment's own members.
 */
package com.allelor.sprouter.view.profile.user;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding definition class for ProfileFragment
 */
public final class ProfileFragment$$InjectAdapter extends Binding<ProfileFragment> implements Provider<ProfileFragment>, MembersInjector<ProfileFragment> {
    /**
     * Filled by attach and null until then, so get and injectMembers depend on attach having run.
     */
    private Binding<ProfilePresenter> presenter;
    private Binding<BooleanPreference> hasNotification;
    private Binding<BooleanPreference> profileMenuTooltip;
    private Binding<BooleanPreference> profileTabTooltip;
    /**
     * Members-only binding of BaseFragment, used to inject the inherited fields after this class's
     * own fields.
     */
    private Binding<BaseFragment> supertype;

    public ProfileFragment$$InjectAdapter() {
        // The first key provides a new fragment and the "members/" key injects into an existing
        // one. false marks the binding as not a singleton, so each get builds a new fragment.
        super("com.allelor.sprouter.view.profile.user.ProfileFragment", "members/com.allelor.sprouter.view.profile.user.ProfileFragment", false, ProfileFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        presenter = (Binding<ProfilePresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.user.ProfilePresenter", ProfileFragment.class, getClass().getClassLoader());
        // Qualified keys take the form "@Qualifier()/type", which keeps the three
        // BooleanPreference bindings apart even though they share a type.
        hasNotification = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.HasNotification()/com.allelor.module_commons.prefs.BooleanPreference", ProfileFragment.class, getClass().getClassLoader());
        profileMenuTooltip = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ProfileMenuTooltip()/com.allelor.module_commons.prefs.BooleanPreference", ProfileFragment.class, getClass().getClassLoader());
        profileTabTooltip = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ProfileTabTooltip()/com.allelor.module_commons.prefs.BooleanPreference", ProfileFragment.class, getClass().getClassLoader());
        // false lets BaseFragment have no @Inject members of its own; true marks the request as
        // library use.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", ProfileFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes to the members set and none to the get set, because the
        // constructor takes no arguments.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(hasNotification);
        injectMembersBindings.add(profileMenuTooltip);
        injectMembersBindings.add(profileTabTooltip);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ProfileFragment get() {
        ProfileFragment result = new ProfileFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ProfileFragment object) {
        // The fragment's own fields are set first, then BaseFragment's through the supertype
        // binding.
        object.presenter = presenter.get();
        object.hasNotification = hasNotification.get();
        object.profileMenuTooltip = profileMenuTooltip.get();
        object.profileTabTooltip = profileTabTooltip.get();
        supertype.injectMembers(object);
    }
}
