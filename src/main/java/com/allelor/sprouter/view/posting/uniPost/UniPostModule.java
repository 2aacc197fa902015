package com.allelor.sprouter.view.posting.uniPost;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for {@link UniPostFragment}: supplies the fragment itself as IUnitPostView, both to the
 * presenter and to the fragment's own field.
 */
@Module(addsTo = ApplicationModule.class, injects = UniPostFragment.class)
class UniPostModule {

    private IUnitPostView view;

    UniPostModule(IUnitPostView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    IUnitPostView provideUniPostView() {
        return view;
    }
}
