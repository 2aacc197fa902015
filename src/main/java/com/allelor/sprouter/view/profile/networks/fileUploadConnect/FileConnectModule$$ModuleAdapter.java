/*
 * Registers FileConnectModule with Dagger 1's runtime graph. The adapter declares that the module
 * injects FileConnectFragment's members, adds no static injections or included modules, and is
 * complete and not a library. getBindings adds one binding keyed by the IFileConnectView class
 * name, whose provider asks the module instance each time.
 */
package com.allelor.sprouter.view.profile.networks.fileUploadConnect;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for FileConnectModule.
 */
public final class FileConnectModule$$ModuleAdapter extends ModuleAdapter<FileConnectModule> {
  /**
   * The "members/" prefix marks a members-injection key: the fragment's fields are injected, not a
   * constructor.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.profile.networks.fileUploadConnect.FileConnectFragment", };

  @java.lang.SuppressWarnings("unchecked")
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public FileConnectModule$$ModuleAdapter() {
    // The arguments after the arrays mean no overriding of other bindings, a complete module, and
    // not a library.
    super(FileConnectModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, FileConnectModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.profile.networks.fileUploadConnect.IFileConnectView", new ProvideNetworksViewProvidesAdapter(module));
  }

  /**
   * A {@code Binding<IFileConnectView>} which was generated for {@link FileConnectModule#provideNetworksView()}.
   */
  public static final class ProvideNetworksViewProvidesAdapter extends ProvidesBinding<IFileConnectView> implements Provider<IFileConnectView> {
    private final FileConnectModule module;

    public ProvideNetworksViewProvidesAdapter(FileConnectModule module) {
      // The true argument makes this a singleton binding, so within one graph get is called once
      // and its result reused.
      super("com.allelor.sprouter.view.profile.networks.fileUploadConnect.IFileConnectView", true, "com.allelor.sprouter.view.profile.networks.fileUploadConnect.FileConnectModule", "provideNetworksView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IFileConnectView get() {
      // Returns whatever view the module was built with; it is null if the module was built with
      // null.
      return module.provideNetworksView();
    }
  }
}
