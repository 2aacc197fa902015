/*
 * Adapts DraftModule for Dagger's object graph. The constructor declares that the module injects
 * DraftFragment and includes no other modules, and getBindings adds a single provider for
 * IDraftView that reads the module's stored view.
 */
package com.allelor.sprouter.view.posting.draftList;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Registers DraftModule's provider so the graph can supply IDraftView when injecting DraftFragment.
 * Bindings are keyed by fully qualified class-name strings.
 */
public final class DraftModule$$ModuleAdapter extends ModuleAdapter<DraftModule> {
  /**
   * The "members/" prefix names members injection into DraftFragment's fields, not a binding that
   * supplies a DraftFragment.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.posting.draftList.DraftFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
  };

  public DraftModule$$ModuleAdapter() {
    super(DraftModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, DraftModule module) {
    // The key must equal IDraftView's fully qualified name, or injection points asking for
    // IDraftView find no binding.
    map.contributeProvidesBinding("com.allelor.sprouter.view.posting.draftList.IDraftView", new ProvideDraftViewProvidesAdapter(module));
  }

  public static final class ProvideDraftViewProvidesAdapter extends ProvidesBinding<IDraftView> implements Provider<IDraftView> {
    private final DraftModule module;

    public ProvideDraftViewProvidesAdapter(DraftModule module) {
      // The true flag marks the binding as a singleton, matching @Singleton on provideDraftView.
      super("com.allelor.sprouter.view.posting.draftList.IDraftView", true, "com.allelor.sprouter.view.posting.draftList.DraftModule", "provideDraftView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IDraftView get() {
      // Returns the view passed to DraftModule's constructor.
      return module.provideDraftView();
    }
  }
}
