/*
 * Describes PreferenceModule to the dependency graph. It lists PreferenceFragment's members key as
 * the injection entry point and declares no static injections or included modules. It contributes
 * one provides binding that maps the IPreferenceView key to the module's provideSettingsView. The
 * nested adapter's get calls that method, which returns the view the module was constructed with.
 */
package com.allelor.sprouter.view.settings.preferences;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter for {@link PreferenceModule}
 *
 */
public final class PreferenceModule$$ModuleAdapter extends ModuleAdapter<PreferenceModule> {
    private static final String[] INJECTS = { "members/com.allelor.sprouter.view.settings.preferences.PreferenceFragment", };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };

    public PreferenceModule$$ModuleAdapter() {
        // The flags mark the module as not overriding other bindings, complete, and not a library.
        super(PreferenceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true /*complete*/,
                false /*library*/);
    }

    @Override
    public void getBindings(BindingsGroup map, PreferenceModule module) {
        map.contributeProvidesBinding(
                "com.allelor.sprouter.view.settings.preferences.IPreferenceView",
                new ProvideSettingsViewProvidesAdapter(module));
    }

    public static final class ProvideSettingsViewProvidesAdapter extends ProvidesBinding<com.allelor.sprouter.view.settings.preferences.IPreferenceView> implements Provider<com.allelor.sprouter.view.settings.preferences.IPreferenceView> {
        private final PreferenceModule module;

        public ProvideSettingsViewProvidesAdapter(PreferenceModule module) {
            // The true argument marks the binding as a singleton, matching @Singleton on
            // provideSettingsView, and the last two arguments name the module and method for error
            // reporting.
            super("com.allelor.sprouter.view.settings.preferences.IPreferenceView", true, "com.allelor.sprouter.view.settings.preferences.PreferenceModule", "provideSettingsView");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public com.allelor.sprouter.view.settings.preferences.IPreferenceView get() {
            return module.provideSettingsView();
        }
    }
}
