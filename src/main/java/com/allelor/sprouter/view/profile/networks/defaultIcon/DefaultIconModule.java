/*
 * Dagger module, added to the application graph, that exposes the view passed to its constructor
 * as IDefaultIconView.
 */
package com.allelor.sprouter.view.profile.networks.defaultIcon;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
    injects = {
        DefaultIconFragment.class
    },
    addsTo = ApplicationModule.class
)
class DefaultIconModule {
  private IDefaultIconView view;

  DefaultIconModule(IDefaultIconView view) {
    this.view = view;
  }

  // The same view instance is returned on every call, whether or not @Singleton applies.
  @Provides @Singleton IDefaultIconView provideNetworksView() {
    return view;
  }
}
