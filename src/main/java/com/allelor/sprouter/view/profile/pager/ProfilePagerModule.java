/*
 * Dagger 1 module, added onto the application graph, that supplies the fragment it was built with
 * as the IProfilePagerView for ProfilePagerPresenter.
 */
package com.allelor.sprouter.view.profile.pager;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(addsTo = ApplicationModule.class, injects = ProfilePagerFragment.class)
public class ProfilePagerModule {

    private IProfilePagerView view;

    ProfilePagerModule(IProfilePagerView view) {
        this.view = view;
    }

    @Provides @Singleton
    IProfilePagerView provideProfilePagerView() {
        return view;
    }
}
