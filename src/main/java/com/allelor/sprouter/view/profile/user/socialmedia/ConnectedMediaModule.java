/*
 * Adds the given fragment to the application graph as IConnectedMediaView, so
 * ConnectedMediaPresenter can receive it through that interface.
 */
package com.allelor.sprouter.view.profile.user.socialmedia;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = ConnectedMediaFragment.class
)
public class ConnectedMediaModule {

    private IConnectedMediaView view;

    /**
     * ConnectedMediaFragment.getModules passes itself here.
     */
    ConnectedMediaModule(IConnectedMediaView view){
        this.view = view;
    }

    @Provides @Singleton
    IConnectedMediaView provideMediaView(){
        return view;
    }
}
