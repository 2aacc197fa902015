package com.allelor.sprouter.view.settings.contact;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Extends the application graph. Only ContactFragment may be injected from it.
 */
@dagger.Module(
    addsTo = ApplicationModule.class,
    injects = {ContactFragment.class}
)
class ContactModule {

    private IContactView view;

    ContactModule(IContactView view) {
        this.view = view;
    }

    // Returns the same view instance for every request in this graph.
    @Provides
    @Singleton
    IContactView provideContactView() {
        return view;
    }

}
