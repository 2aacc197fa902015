/*
 * Hands Dagger the IRegistrationView passed to the constructor as a singleton binding, for
 * injection into RegistrationFragment on top of the application graph.
 */
package com.allelor.sprouter.view.auth.register;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module (
        injects = RegistrationFragment.class,
        addsTo = ApplicationModule.class,
        library = true
)
class RegistrationModule {
    private IRegistrationView view;

    RegistrationModule(IRegistrationView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IRegistrationView provideRegistrationView() {
        // Returns the instance stored by the constructor unchanged, so every injection receives
        // that same view.
        return view;
    }
}
