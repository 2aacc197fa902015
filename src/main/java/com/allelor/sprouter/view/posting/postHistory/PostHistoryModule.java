/*
 * Supplies the view given to its constructor as a singleton IPostHistoryView, on top of the
 * application graph, for injecting PostHistoryFragment.
 */
package com.allelor.sprouter.view.posting.postHistory;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = ApplicationModule.class,
        injects = PostHistoryFragment.class
)
public class PostHistoryModule {

    private IPostHistoryView view;

    PostHistoryModule(IPostHistoryView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IPostHistoryView provideProfilePagerView() {
        return view;
    }
}
