/*
 * Dagger module, added to the application graph, that injects PinterestFragment and supplies its
 * constructor's view as the singleton IPinterestView.
 */
package com.allelor.sprouter.view.feeds.pinterest;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
    addsTo = ApplicationModule.class,
    injects = {
        PinterestFragment.class,
    }
)
class PinterestModule {
  private IPinterestView view;

  PinterestModule(IPinterestView view) {
    this.view = view;
  }

  @Provides
  @Singleton
  IPinterestView provideContactView() {
    return view;
  }

}
