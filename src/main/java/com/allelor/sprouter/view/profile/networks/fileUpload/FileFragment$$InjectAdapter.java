package com.allelor.sprouter.view.profile.networks.fileUpload;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FileFragment$$InjectAdapter extends Binding<FileFragment> implements Provider<FileFragment>, MembersInjector<FileFragment> {
    private Binding<FilePresenter> presenter;
    private Binding<IFileView> iFileView;
    private Binding<BaseFragment> supertype;

    public FileFragment$$InjectAdapter() {
        // The keys are the fragment's fully qualified class name. Renaming or moving FileFragment
        // means these strings must change to match.
        super("com.allelor.sprouter.view.profile.networks.fileUpload.FileFragment", "members/com.allelor.sprouter.view.profile.networks.fileUpload.FileFragment", false, FileFragment.class);
    }

    /**
     * Links to the members' dependencies.
     */
    @Override
    public void attach(Linker linker) {
        // Looked up by fully qualified name, so a module in the graph must provide each of these
        // keys.
        presenter = (Binding<FilePresenter>)linker.requestBinding("com.allelor.sprouter.view.profile.networks.fileUpload.FilePresenter", FileFragment.class, getClass().getClassLoader());
        iFileView = (Binding<IFileView>)linker.requestBinding("com.allelor.sprouter.view.profile.networks.fileUpload.IFileView", FileFragment.class, getClass().getClassLoader());
        // The "members/" key injects BaseFragment's fields; it does not provide a BaseFragment.
        supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", FileFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Visits all contributed bindings by this object.
     *
     * @param getBindings the transitive dependencies of this object.
     * @param injectMembersBindings the transitive dependencies of this object and all of their members.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only members bindings are added. The constructor takes no arguments, so getBindings gets
        // nothing.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(iFileView);
        injectMembersBindings.add(supertype);
    }

    /**
     * Creates and injects a file fragment, invoking its default constructor.
     *
     * @return a newly created file fragment.
     */
    @Override
    public FileFragment get() {
        // Builds a new instance on every call.
        FileFragment result = new FileFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the presenter and view fields, then the supertype's members.
     *
     * @param object an instance to get injected.
     */
    @Override
    public void injectMembers(FileFragment object) {
        object.presenter = presenter.get();
        object.iFileView = iFileView.get();
        supertype.injectMembers(object);
    }
}
