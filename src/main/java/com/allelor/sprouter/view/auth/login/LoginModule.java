/*
 * Dagger module, added to the application graph, that hands the sign-in view given to its
 * constructor to whatever LoginFragment's injection needs as ILoginView.
 */
package com.allelor.sprouter.view.auth.login;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Extends the application graph with the sign-in fragment as ILoginView.
 */
@Module(
        injects = LoginFragment.class,
        addsTo = ApplicationModule.class,
        library = true
)
class LoginModule {
    private ILoginView view;

    LoginModule(ILoginView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    ILoginView provideLoginView() {
        return view;
    }
}
