/*
 * Describes CustomizeNetworksModule to the Dagger 1 graph. The module may inject members of
 * CustomizeNetworksFragment and contributes one binding, ICustomizeNetworksView, which is served
 * by calling the module's provideNetworksView.
 */
package com.allelor.sprouter.view.profile.customize;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link com.allelor.sprouter.view.profile.customize.CustomizeNetworksModule}.
 */
public final class CustomizeNetworksModule$$ModuleAdapter extends ModuleAdapter<CustomizeNetworksModule> {
    private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.customize.CustomizeNetworksFragment", };
    private static final Class<?>[] STATIC_INJECTIONS = {  };
    private static final Class<?>[] INCLUDES = {  };

    public CustomizeNetworksModule$$ModuleAdapter() {
        // Passes no static injections or includes, and flags the module as not overriding,
        // complete and not a library.
        super(com.allelor.sprouter.view.profile.customize.CustomizeNetworksModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override
    public void getBindings(BindingsGroup map, CustomizeNetworksModule module) {
        // Registers the binding under the interface's full name, which is the key the presenter's
        // adapter requests for its view argument.
        map.contributeProvidesBinding("com.allelor.sprouter.view.profile.customize.ICustomizeNetworksView", new ProvideNetworksViewProvidesAdapter(module));
    }

    /**
     * A {@code Provides} method for {@link com.allelor.sprouter.view.profile.customize.CustomizeNetworksModule#provideNetworksView()}.
     */
    public static final class ProvideNetworksViewProvidesAdapter extends ProvidesBinding<ICustomizeNetworksView>
            implements Provider<ICustomizeNetworksView> {
        private final CustomizeNetworksModule module;

        public ProvideNetworksViewProvidesAdapter(CustomizeNetworksModule module) {
            // true makes the binding a singleton, matching @Singleton on the provider method; the
            // module class and method names identify where the binding comes from.
            super("com.allelor.sprouter.view.profile.customize.ICustomizeNetworksView", true, "com.allelor.sprouter.view.profile.customize.CustomizeNetworksModule", "provideNetworksView");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public ICustomizeNetworksView get() {
            return module.provideNetworksView();
        }
    }
}
