/*
 * Gives the fragment itself to the application graph as IVerifyView, so VerifyPresenter calls back
 * into the screen that created it.
 */
package com.allelor.sprouter.view.editPhoneNumber.otpVerfiy;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(addsTo = ApplicationModule.class, library = true, injects = VerifyFragment.class)
class VerifyModule {

    private IVerifyView view;

    VerifyModule(IVerifyView view) {
        this.view = view;
    }

    @Provides @Singleton IVerifyView provideVerifyView() {
        return view;
    }
}
