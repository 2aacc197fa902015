package com.allelor.sprouter.view.posting.customizeDraft;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for {@link CustomizeDraftFragment}: supplies the fragment itself as ICustomizeDraftView,
 * both to the presenter and to the fragment's own field.
 */
@Module(addsTo = ApplicationModule.class, injects = CustomizeDraftFragment.class)
class CustomizeDraftModule {

    private ICustomizeDraftView view;

    CustomizeDraftModule(ICustomizeDraftView view) {
        this.view = view;
    }

    @Provides
    @Singleton
    ICustomizeDraftView provideCustomizeDraftView() {
        return view;
    }
}
