/*
 * Supplies the injection graph with the IFollowersView handed to its constructor.
 * FollowersFragment builds this module with itself, so requests for IFollowersView in this graph
 * get the fragment.
 */
package com.allelor.sprouter.view.followList.followers;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(injects = FollowersFragment.class,
        library = true,
        addsTo = ApplicationModule.class)
public class FollowersModule {

    private IFollowersView view;

    FollowersModule(IFollowersView view) {
        this.view = view;
    }


    @Provides
    @Singleton
    IFollowersView provideFollowList() {
        return view;
    }


}
