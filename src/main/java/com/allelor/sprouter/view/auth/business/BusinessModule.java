/*
 * Dagger module, layered on ApplicationModule, that holds the IBusinessView given to its
 * constructor and supplies that same instance as a singleton to BusinessFragment's injection.
 */
package com.allelor.sprouter.view.auth.business;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = {
                BusinessFragment.class
        }
)
class BusinessModule {
    private IBusinessView view;

    BusinessModule(IBusinessView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IBusinessView provideLoginView() {
        return view;
    }
}
