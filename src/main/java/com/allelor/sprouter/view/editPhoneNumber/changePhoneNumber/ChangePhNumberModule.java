/*
 * Extends the ApplicationModule graph so that wherever IChangePhNumberView is requested, it
 * supplies the view passed in, which is the fragment created in getModules.
 */
package com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(injects = ChangePhNumberFragment.class,addsTo = ApplicationModule.class	)
class ChangePhNumberModule {

    private IChangePhNumberView view;

    ChangePhNumberModule(IChangePhNumberView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IChangePhNumberView provideContactView() {
        return view;
    }
}
