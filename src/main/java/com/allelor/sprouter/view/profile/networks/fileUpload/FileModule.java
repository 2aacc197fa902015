/*
 * Supplies the view given to its constructor as the singleton IFileView binding for FileFragment's
 * graph, which is layered on ApplicationModule.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
  addsTo = ApplicationModule.class,
  injects = {
      FileFragment.class,
  }
)

class FileModule {
  private IFileView view;

  FileModule(IFileView view){ this.view = view; }

  @Provides
  @Singleton
  IFileView provideNetworksView() { return view; }


}
