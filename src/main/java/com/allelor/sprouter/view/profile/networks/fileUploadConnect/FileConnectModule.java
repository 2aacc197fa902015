/*
 * Dagger 1 module, added on top of ApplicationModule, that injects FileConnectFragment and hands
 * out the IFileConnectView given to its constructor as a singleton.
 */
package com.allelor.sprouter.view.profile.networks.fileUploadConnect;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(addsTo = ApplicationModule.class, injects = FileConnectFragment.class)
class FileConnectModule
{
    private IFileConnectView view;

    FileConnectModule(IFileConnectView view)
    {
        this.view = view;
    }

    @Provides
    @Singleton
    IFileConnectView provideNetworksView()
    {
        return view;
    }
}
