/*
 * Dagger 1 binding that builds and injects an `EditDraftFragment`. `attach` asks the linker for
 * the presenter binding, the view-interface binding and the `BaseFragment` members binding, and
 * `getDependencies` reports all three. `get` and `injectMembers` then read values from them, so
 * `attach` must run before either one.
 */
package com.allelor.sprouter.view.posting.editDraft;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EditDraftFragment$$InjectAdapter extends Binding<EditDraftFragment>
        implements Provider<EditDraftFragment>, MembersInjector<EditDraftFragment> {
    private Binding<EditDraftPresenter> presenter;
    private Binding<IEditDraftView> iEditDraftView;
    private Binding<BaseFragment> supertype;

    public EditDraftFragment$$InjectAdapter() {
        // The first key serves provider requests and the "members/" key serves field injection.
        // The false flag means it is not a singleton, so each `get()` builds a new fragment.
        super("com.allelor.sprouter.view.posting.editDraft.EditDraftFragment", "members/com.allelor.sprouter.view.posting.editDraft.EditDraftFragment", false, EditDraftFragment.class);
    }

    @Override public void attach(Linker linker) {
        presenter = (Binding<EditDraftPresenter>) linker.requestBinding("com.allelor.sprouter.view.posting.editDraft.EditDraftPresenter", EditDraftFragment.class, getClass().getClassLoader());
        iEditDraftView = (Binding<IEditDraftView>) linker.requestBinding("com.allelor.sprouter.view.posting.editDraft.IEditDraftView", EditDraftFragment.class, getClass().getClassLoader());
        // The "members/" key asks for the superclass's field injector, not for a `BaseFragment`
        // instance.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", EditDraftFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members set because they are used only to fill fields. No
        // constructor needs them.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(iEditDraftView);
        injectMembersBindings.add(supertype);
    }

    @Override public EditDraftFragment get() {
        EditDraftFragment result = new EditDraftFragment();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(EditDraftFragment object) {
        object.presenter = presenter.get();
        object.iEditDraftView = iEditDraftView.get();
        // The fragment's own fields are set first, then the inherited `BaseFragment` fields.
        supertype.injectMembers(object);
    }
}
