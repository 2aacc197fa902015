/*
 * Supplies a fixed `IEditDraftView`, passed in at construction, as a singleton for
 * `EditDraftFragment`, extending the application graph.
 */
package com.allelor.sprouter.view.posting.editDraft;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/*
 * Dagger module to provide to the EditDraftFragment
 */
@Module(injects = {EditDraftFragment.class}, addsTo = ApplicationModule.class)
class EditDraftModule {

    private IEditDraftView view;

    EditDraftModule(IEditDraftView view) {
        this.view = view;
    }

    // Always returns the same stored instance, whatever scope is applied.
    @Provides
    @Singleton
    IEditDraftView provideSearchView() {
        return view;
    }
}
