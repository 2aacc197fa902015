/*
 * Gives the graph the IPhoneView passed to the constructor, so PhonePresenter, injected into that
 * PhoneFragment, reports back to that same fragment instance.
 */
package com.allelor.sprouter.view.auth.phone;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Extends the application graph with the phone step as IPhoneView.
 */
@Module(
        injects = PhoneFragment.class,
        addsTo = ApplicationModule.class,
        library = true
)
class PhoneModule {

    private IPhoneView view;

    PhoneModule(IPhoneView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IPhoneView providePhoneView() {
        return view;
    }
}
