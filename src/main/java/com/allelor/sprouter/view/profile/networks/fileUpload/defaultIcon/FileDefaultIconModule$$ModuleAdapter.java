/*
 * Tells the Dagger graph what FileDefaultIconModule supplies. It names FileDefaultIconFragment as
 * the class whose members may be injected, and it adds one binding for IFileDefaultIconView. Each
 * get on that binding calls the module's provideNetworksView. The module declares no static
 * injections and includes no other modules.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link FileDefaultIconModule}.
 */
public final class FileDefaultIconModule$$ModuleAdapter extends ModuleAdapter<FileDefaultIconModule> {
  /**
   * The members/ prefix keys injection into the fragment's fields, not building a fragment.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.FileDefaultIconFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FileDefaultIconModule$$ModuleAdapter() {
    // The labelled flags say the module overrides no other bindings and is not a library.
    super(FileDefaultIconModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*entryPoint*/, false /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, FileDefaultIconModule module) {
    // The key is the interface's full name, the same key FileDefaultIconPresenter's adapter
    // requests for its view.
    map.contributeProvidesBinding("com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.IFileDefaultIconView", new ProvideNetworksViewProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method for the {@code com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.IFileDefaultIconView} binding.
   * <p>Module: {@code com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.FileDefaultIconModule}
   */
  public static final class ProvideNetworksViewProvidesAdapter extends ProvidesBinding<IFileDefaultIconView>
      implements Provider<IFileDefaultIconView> {
    private final FileDefaultIconModule module;

    public ProvideNetworksViewProvidesAdapter(FileDefaultIconModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on
      // provideNetworksView.
      super("com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.IFileDefaultIconView", true, "com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon.FileDefaultIconModule", "provideNetworksView");
      this.module = module;
      setLibrary(false);
    }

    @Override public IFileDefaultIconView get() {
      // Hands back the view the module was built with, so every request gets that one object.
      return module.provideNetworksView();
    }
  }
}
