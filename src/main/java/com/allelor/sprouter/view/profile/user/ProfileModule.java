/*
 * Supplies the IProfileView given at construction to injections into ProfileFragment, on a graph
 * extended from ApplicationModule's, returning that same stored view every time.
 */
package com.allelor.sprouter.view.profile.user;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        injects = ProfileFragment.class,
        addsTo = ApplicationModule.class)
class ProfileModule {

    private IProfileView view;

    ProfileModule(IProfileView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IProfileView provideProfileView() {
        return view;
    }

}
