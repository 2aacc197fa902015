package com.allelor.sprouter.view.profile.networks.fileUpload;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and provides type mapping between module methods and the types they
 * provide.
 */
public final class FileModule$$ModuleAdapter extends ModuleAdapter<FileModule> {
  /**
   * Keys must equal the fully qualified class names exactly; renaming a class without changing
   * these strings breaks the lookup.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.networks.fileUpload.FileFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FileModule$$ModuleAdapter() {
    // Complete: every dependency must resolve within this graph and the one it adds to.
    super(FileModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        true /*complete*/,
        false /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, FileModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.profile.networks.fileUpload.IFileView", new ProvideNetworksViewProvidesAdapter(module));
  }

  /**
   * Provides a dagger Binding that knows how to build instances of
   * IFileView by passing required
   * parameters to the module method.
   */
  public static final class ProvideNetworksViewProvidesAdapter extends ProvidesBinding<IFileView>
      implements Provider<IFileView> {
    private final FileModule module;

    public ProvideNetworksViewProvidesAdapter(FileModule module) {
      // The true flag makes this binding a singleton, matching @Singleton on the module method.
      super("com.allelor.sprouter.view.profile.networks.fileUpload.IFileView", true, "com.allelor.sprouter.view.profile.networks.fileUpload.FileModule", "provideNetworksView");
      this.module = module;
      setLibrary(false);
    }

    @Override public IFileView get() {
      return module.provideNetworksView();
    }
  }
}
