/*
 * Supplies the fragment passed to its constructor as the IPreferenceView for the preferences
 * graph, which is layered on the application graph.
 */
package com.allelor.sprouter.view.settings.preferences;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = PreferenceFragment.class
)
class PreferenceModule {

    private IPreferenceView view;

    PreferenceModule(IPreferenceView view) {
        this.view = view;
    }

    @Provides @Singleton
    IPreferenceView provideSettingsView(){return view;}
}
