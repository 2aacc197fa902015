package com.allelor.sprouter.view.auth.individual_business;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;

/**
 * Lets the application graph inject the account-type screen; it has no bindings of its own.
 */
@Module(
        injects = IndividualBusinessFragment.class,
        addsTo = ApplicationModule.class,
        library = true
)
class IndividualBusinessModule {
}
