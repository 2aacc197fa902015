/*
 * Supplies the IEditProfileView given to its constructor as a singleton for injection into
 * EditProfileFragment, added onto ApplicationModule's graph.
 */
package com.allelor.sprouter.view.settings.editprofile;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module for the Edit profile view
 *
 */

@dagger.Module(addsTo = ApplicationModule.class , injects = EditProfileFragment.class)
class EditProfileModule {

    private IEditProfileView view;

    EditProfileModule(IEditProfileView v) {
        this.view = v;
    }

    @Provides
    @Singleton
    IEditProfileView provideEditProfileView(){
        // Returns the stored instance unchanged; null if the module was built with null.
        return view;
    }
}
