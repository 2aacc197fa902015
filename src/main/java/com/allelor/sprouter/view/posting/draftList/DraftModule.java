package com.allelor.sprouter.view.posting.draftList;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the fragment itself as IDraftView, both to the presenter and to the fragment's own
 * field.
 */
@Module(addsTo = ApplicationModule.class, injects = DraftFragment.class)
class DraftModule {
    private IDraftView view;

    DraftModule(IDraftView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IDraftView provideDraftView() {
        return view;
    }
}
