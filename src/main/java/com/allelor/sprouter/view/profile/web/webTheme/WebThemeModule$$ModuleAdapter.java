/*
 * Describes WebThemeModule to the Dagger runtime. It names WebThemeFragment's members as the only
 * injection target and declares no static injections or includes. Its one contributed binding,
 * IWebThemeView, is served by the module instance.
 */
package com.allelor.sprouter.view.profile.web.webTheme;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Adapter exposing the bindings of WebThemeModule
 */

public final class WebThemeModule$$ModuleAdapter extends ModuleAdapter<WebThemeModule> {

    private static final String[] INJECTS = new String[]{
            "members/com.allelor.sprouter.view.profile.web.webTheme.WebThemeFragment",
    };

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[]{
    };

    private static final Class<?>[] INCLUDES = new Class<?>[]{
    };

    public WebThemeModule$$ModuleAdapter() {
        super(WebThemeModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override
    public void getBindings(BindingsGroup contributionBinding, WebThemeModule webThemeModule) {
        // The key is the interface's full name, the same string both inject adapters request.
        contributionBinding.contributeProvidesBinding("com.allelor.sprouter.view.profile.web.webTheme.IWebThemeView", new WebThemeModule$$ModuleAdapter.ProvideSettingsViewProvidesAdapter(webThemeModule));
    }

    /*
     * Represents a contributed binding for IWebThemeView, backed by the module's provideSettingsView().
     */
    public static final class ProvideSettingsViewProvidesAdapter extends ProvidesBinding<IWebThemeView> implements Provider<IWebThemeView> {
        private final WebThemeModule module;

        public ProvideSettingsViewProvidesAdapter(WebThemeModule module) {
            // The true argument marks the binding as a singleton, matching @Singleton on
            // provideSettingsView.
            super("com.allelor.sprouter.view.profile.web.webTheme.IWebThemeView", true, "com.allelor.sprouter.view.profile.web.webTheme.WebThemeModule", "provideSettingsView");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public IWebThemeView get() {
            // Delegates to the module, which returns the view it was built with.
            return module.provideSettingsView();
        }

    }
}
