/*
 * Dagger module that gives the view passed to its constructor to FollowingFragment injection as
 * IFollowingView, on top of the application graph.
 */
package com.allelor.sprouter.view.followList.following;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        injects = FollowingFragment.class,
        addsTo = ApplicationModule.class,
        library = true
)
public class FollowingModule {

    private IFollowingView view;

    FollowingModule(IFollowingView view){
        this.view = view;
    }

    @Provides
    @Singleton
    IFollowingView provideFollowList(){
        // Returns the same instance every time, namely the view passed to the constructor.
        return view;
    }

}
