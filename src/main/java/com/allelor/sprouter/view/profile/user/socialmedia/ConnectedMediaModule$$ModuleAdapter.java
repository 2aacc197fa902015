/*
 * Describes ConnectedMediaModule to Dagger at runtime. It declares that the module injects
 * ConnectedMediaFragment's members and includes no other modules. It contributes one provider
 * binding, for IConnectedMediaView, which calls the module's provideMediaView. So the view the
 * module was constructed with is the one ConnectedMediaPresenter receives.
 */
package com.allelor.sprouter.view.profile.user.socialmedia;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ConnectedMediaModule$$ModuleAdapter extends ModuleAdapter<ConnectedMediaModule> {
    private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaFragment",  };

    private static final Class<?>[] STATIC_INJECTIONS = { };

    private static final Class<?>[] INCLUDES = { };

    public ConnectedMediaModule$$ModuleAdapter() {
        // The three flags mark the module as not overriding other bindings, as complete, and as
        // not a library module.
        super(com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override
    public void getBindings(BindingsGroup map,com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaModule module) {
        // The key matches the one ConnectedMediaPresenter's adapter requests for its view
        // parameter.
        map.contributeProvidesBinding("com.allelor.sprouter.view.profile.user.socialmedia.IConnectedMediaView", new ProvideMediaViewProvidesAdapter(module));
    }

    public static final class ProvideMediaViewProvidesAdapter extends ProvidesBinding<IConnectedMediaView> implements Provider<IConnectedMediaView> {
        private final com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaModule module;

        public ProvideMediaViewProvidesAdapter(ConnectedMediaModule module    ) {
            // The true argument marks this binding as a singleton, matching @Singleton on
            // provideMediaView; the last two arguments name the module and method for error
            // messages.
            super("com.allelor.sprouter.view.profile.user.socialmedia.IConnectedMediaView", true, "com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaModule", "provideMediaView");
            this.module = module;
            setLibrary(false );
        }

        @Override
        public IConnectedMediaView get() {
            // Returns the view stored in the module instance given to this adapter's constructor.
            return module.provideMediaView();
        }
    }
}
