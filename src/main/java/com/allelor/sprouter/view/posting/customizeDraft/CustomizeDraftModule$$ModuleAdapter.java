package com.allelor.sprouter.view.posting.customizeDraft;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Registers CustomizeDraftModule's provider so the graph can supply ICustomizeDraftView when
 * injecting CustomizeDraftFragment. Bindings are keyed by fully qualified class-name strings.
 */
public final class CustomizeDraftModule$$ModuleAdapter extends ModuleAdapter<CustomizeDraftModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.posting.customizeDraft.CustomizeDraftFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
  };

  public CustomizeDraftModule$$ModuleAdapter() {
    super(CustomizeDraftModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, CustomizeDraftModule module) {
    // This key must equal the string CustomizeDraftFragment's adapter requests in attach().
    map.contributeProvidesBinding("com.allelor.sprouter.view.posting.customizeDraft.ICustomizeDraftView", new ProvideCustomizeDraftViewProvidesAdapter(module));
  }

  public static final class ProvideCustomizeDraftViewProvidesAdapter extends ProvidesBinding<ICustomizeDraftView> implements Provider<ICustomizeDraftView> {
    private final CustomizeDraftModule module;

    public ProvideCustomizeDraftViewProvidesAdapter(CustomizeDraftModule module) {
      // true marks the binding as a singleton, matching @Singleton on provideCustomizeDraftView.
      super("com.allelor.sprouter.view.posting.customizeDraft.ICustomizeDraftView", true, "com.allelor.sprouter.view.posting.customizeDraft.CustomizeDraftModule", "provideCustomizeDraftView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ICustomizeDraftView get() {
      return module.provideCustomizeDraftView();
    }
  }
}
