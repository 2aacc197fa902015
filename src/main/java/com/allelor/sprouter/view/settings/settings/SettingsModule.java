/*
 * Dagger module added on top of the application graph that hands out the ISettingsView passed to
 * its constructor, so objects built from this graph talk to that view.
 */
package com.allelor.sprouter.view.settings.settings;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        injects = SettingsFragment.class,
        addsTo = ApplicationModule.class
)
class SettingsModule
{
    private ISettingsView view;

    SettingsModule(ISettingsView view)
    {
        this.view = view;
    }

    @Provides
    @Singleton
    ISettingsView provideSettingsView()
    {
        return view;
    }
}
