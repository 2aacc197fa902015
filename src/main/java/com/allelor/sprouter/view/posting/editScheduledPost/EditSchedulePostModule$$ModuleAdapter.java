/*
 * Dagger 1 adapter that registers EditSchedulePostModule with the object graph. It declares the
 * fragment as an injection target and contributes one binding for the view interface, whose
 * provider calls the module's provideSearchView.
 */
package com.allelor.sprouter.view.posting.editScheduledPost;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class EditSchedulePostModule$$ModuleAdapter extends ModuleAdapter<EditSchedulePostModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.posting.editScheduledPost.EditSchedulePostFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
  };

  public EditSchedulePostModule$$ModuleAdapter() {
    // The booleans mark the module as not overriding, complete and not a library.
    super(EditSchedulePostModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, EditSchedulePostModule module) {
    // Bindings are keyed by fully qualified type name, so a request for that interface resolves to
    // this provider.
    map.contributeProvidesBinding("com.allelor.sprouter.view.posting.editScheduledPost.IEditSchedulePostView", new ProvideSearchViewProvidesAdapter(module));
  }

  public static final class ProvideSearchViewProvidesAdapter extends ProvidesBinding<IEditSchedulePostView> implements Provider<IEditSchedulePostView> {
    private final EditSchedulePostModule module;

    public ProvideSearchViewProvidesAdapter(EditSchedulePostModule module) {
      // true marks the binding as singleton, so the graph calls get once and reuses the result.
      super("com.allelor.sprouter.view.posting.editScheduledPost.IEditSchedulePostView", true, "com.allelor.sprouter.view.posting.editScheduledPost.EditSchedulePostModule", "provideSearchView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IEditSchedulePostView get() {
      return module.provideSearchView();
    }
  }
}
