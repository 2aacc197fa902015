/*
 * Builds the singleton ConnectedMediaPresenter for Dagger. attach resolves the user service, the
 * view, two qualified preferences and BasePresenter's members binding. The service, the view and
 * the tooltip preference are constructor arguments and are reported as get dependencies. The
 * notification preference and the supertype are member injections, applied right after
 * construction. The view comes from ConnectedMediaModule, so the presenter talks to whichever
 * fragment that module holds.
 */
package com.allelor.sprouter.view.profile.user.socialmedia;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConnectedMediaPresenter$$InjectAdapter extends Binding<ConnectedMediaPresenter> implements Provider<ConnectedMediaPresenter>, MembersInjector<ConnectedMediaPresenter> {
    private Binding<UserService> service;
    private Binding<IConnectedMediaView> view;
    private Binding<BooleanPreference> isProfileAddTooltipShow;
    private Binding<BooleanPreference> hasNotification;
    private Binding<BasePresenter> supertype;

    public ConnectedMediaPresenter$$InjectAdapter() {
        // IS_SINGLETON makes the binding reuse one presenter instead of building a new one on each
        // request.
        super("com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaPresenter", "members/com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaPresenter", IS_SINGLETON, ConnectedMediaPresenter.class);
    }

    @Override
    public void attach(Linker linker) {
        service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", ConnectedMediaPresenter.class, getClass().getClassLoader());
        view = (Binding<IConnectedMediaView>) linker.requestBinding("com.allelor.sprouter.view.profile.user.socialmedia.IConnectedMediaView", ConnectedMediaPresenter.class, getClass().getClassLoader());
        // Uses the same qualified key as the fragment's isProfileAddSocialsTooltip, so both
        // receive the same preference binding under different field names.
        isProfileAddTooltipShow = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ProfileAddSocialsTooltip()/com.allelor.module_commons.prefs.BooleanPreference", ConnectedMediaPresenter.class, getClass().getClassLoader());
        hasNotification = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.HasNotification()/com.allelor.module_commons.prefs.BooleanPreference", ConnectedMediaPresenter.class, getClass().getClassLoader());
        supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", ConnectedMediaPresenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor arguments go into getBindings, while field and supertype injections go into
        // injectMembersBindings, so the linker resolves both sets before get runs.
        getBindings.add(service);
        getBindings.add(view);
        getBindings.add(isProfileAddTooltipShow);
        injectMembersBindings.add(hasNotification);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ConnectedMediaPresenter get() {
        // The constructor runs first and member injection second, so hasNotification is still null
        // inside the constructor.
        ConnectedMediaPresenter result = new ConnectedMediaPresenter(service.get(), view.get(), isProfileAddTooltipShow.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ConnectedMediaPresenter object) {
        object.hasNotification = hasNotification.get();
        // The supertype's fields are filled after this class's own field, on the same object.
        supertype.injectMembers(object);
    }

}
