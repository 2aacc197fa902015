/*
 * Supplies the e-mail screen as IEmailView to the graph that builds EmailPresenter; the fragment
 * creates this module with itself in getModules.
 */
package com.allelor.sprouter.view.auth.email;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Extends the application graph with the e-mail step as IEmailView.
 */
@Module(
        injects = EmailFragment.class,
        addsTo = ApplicationModule.class,
        library = true
)
class EmailModule {

    private IEmailView view;

    EmailModule(IEmailView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IEmailView provideEmailView() {
        return view;
    }
}
