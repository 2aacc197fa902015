/*
 * Dagger module, layered onto the application graph, that hands the fragment the view interface
 * instance given to its constructor.
 */
package com.allelor.sprouter.view.posting.editScheduledPost;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
        addsTo = ApplicationModule.class,
        injects = {
                EditSchedulePostFragment.class
        }
)
class EditSchedulePostModule {

    private IEditSchedulePostView view;

    EditSchedulePostModule(IEditSchedulePostView view) {
        this.view = view;
    }

    // The stored instance is returned on every call, so singleton scope changes nothing
    // observable.
    @Provides @Singleton
    IEditSchedulePostView provideSearchView() {
        return this.view;
    }
}
