/*
 * Describes `EditDraftModule` to the Dagger 1 runtime. It names the fragment as the entry point it
 * injects. It contributes one provides binding, which answers requests for `IEditDraftView` by
 * calling the module's `provideSearchView`.
 */
package com.allelor.sprouter.view.posting.editDraft;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class EditDraftModule$$ModuleAdapter extends ModuleAdapter<EditDraftModule> {
    /**
     * The "members/" key lets the graph inject the fragment's fields through this module.
     */
    private static final String[] INJECTS = { "members/com.allelor.sprouter.view.posting.editDraft.EditDraftFragment", };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };

    public EditDraftModule$$ModuleAdapter() {
        // No static injections and no included modules are declared.
        super(EditDraftModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override public void getBindings(BindingsGroup map, EditDraftModule module) {
        // The binding is keyed by the interface's class name, so this module supplies
        // `IEditDraftView`.
        map.contributeProvidesBinding("com.allelor.sprouter.view.posting.editDraft.IEditDraftView", new ProvideSearchViewProvidesAdapter(module));
    }

    public static final class ProvideSearchViewProvidesAdapter extends ProvidesBinding<IEditDraftView> implements Provider<IEditDraftView> {
        private final EditDraftModule module;

        public ProvideSearchViewProvidesAdapter(EditDraftModule module) {
            // The true flag makes the binding a singleton. The module class and method name label
            // the binding in diagnostics.
            super("com.allelor.sprouter.view.posting.editDraft.IEditDraftView", true, "com.allelor.sprouter.view.posting.editDraft.EditDraftModule", "provideSearchView");
            this.module = module;
            setLibrary(false);
        }

        @Override public IEditDraftView get() {
            // Returns the view that was stored when the module was constructed.
            return module.provideSearchView();
        }
    }
}
