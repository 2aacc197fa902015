/*
 * Describes StreamLiveModule to the Dagger object graph. It declares that the module injects
 * StreamLiveFragment members and, through getBindings, registers one binding for IStreamLiveView.
 * When the graph needs that interface, it calls the nested adapter's get, which delegates to
 * provideSearchView on the module instance passed into getBindings.
 */
package com.allelor.sprouter.view.goLive.streamLive;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class StreamLiveModule$$ModuleAdapter extends ModuleAdapter<StreamLiveModule> {
    /**
     * The "members/" prefix keys a type that receives field injection rather than one the module
     * provides.
     */
    private static final String[] INJECTS = {"members/com.allelor.sprouter.view.goLive.streamLive.StreamLiveFragment"};

    private static final Class<?>[] STATIC_INJECTIONS = {};

    private static final Class<?>[] INCLUDES = {};

    public StreamLiveModule$$ModuleAdapter() {
        super(com.allelor.sprouter.view.goLive.streamLive.StreamLiveModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override
    public void getBindings(BindingsGroup map, com.allelor.sprouter.view.goLive.streamLive.StreamLiveModule module) {
        // The key is the interface's full name, so every injection point of IStreamLiveView in
        // this graph resolves to this provider.
        map.contributeProvidesBinding("com.allelor.sprouter.view.goLive.streamLive.IStreamLiveView", new ProvideSearchViewProvidesAdapter(module));
    }

    public static final class ProvideSearchViewProvidesAdapter extends ProvidesBinding<com.allelor.sprouter.view.goLive.streamLive.IStreamLiveView> implements Provider<com.allelor.sprouter.view.goLive.streamLive.IStreamLiveView> {
        private final StreamLiveModule module;

        public ProvideSearchViewProvidesAdapter(com.allelor.sprouter.view.goLive.streamLive.StreamLiveModule module) {
            // The true argument marks the binding singleton, matching @Singleton on
            // provideSearchView, so the module method is called once per graph.
            super("com.allelor.sprouter.view.goLive.streamLive.IStreamLiveView", true, "com.allelor.sprouter.view.goLive.streamLive.StreamLiveModule", "provideSearchView");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public IStreamLiveView get() {
            return module.provideSearchView();
        }
    }
}
