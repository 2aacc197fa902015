/*
 * Hands the IFileDefaultIconView passed to its constructor to the object graph.
 * FileDefaultIconFragment's injections, placed on top of ApplicationModule, then receive that
 * view.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        injects = {
                FileDefaultIconFragment.class,
        },
        addsTo = ApplicationModule.class
)
class FileDefaultIconModule {

    private IFileDefaultIconView view;

    FileDefaultIconModule(IFileDefaultIconView view) {
    this.view = view;

}

    @Provides @Singleton
    IFileDefaultIconView provideNetworksView(){
    return view;
}

}
