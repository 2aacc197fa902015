package com.allelor.sprouter.view.profile.web.webTheme;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding representing two step injection.
 * First step involves returning instance of object by calling constructor with @Inject annotation.
 * Second step involves populating @Inject fields and methods.
 */

public final class WebThemeFragment$$InjectAdapter extends Binding<WebThemeFragment> implements Provider<WebThemeFragment>, MembersInjector<WebThemeFragment> {

    /* Fields which need to be injected */
    private Binding<WebThemePresenter> presenter;
    /**
     * Resolves to the fragment given to WebThemeModule, so the fragment receives a reference to
     * itself.
     */
    private Binding<IWebThemeView> webThemeView;

    /* Represents a supertype binding */
    private Binding<BaseFragment> supertype;

    public WebThemeFragment$$InjectAdapter() {
    // The first key is for provision and the "members/" key is for field injection. false marks
    // the binding as not a singleton.
    super("com.allelor.sprouter.view.profile.web.webTheme.WebThemeFragment", "members/com.allelor.sprouter.view.profile.web.webTheme.WebThemeFragment", false, WebThemeFragment.class);
    }

    /* Used to link dependencies of @Inject annotated fields and methods */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
    presenter = (Binding<WebThemePresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.web.webTheme.WebThemePresenter", WebThemeFragment.class, getClass().getClassLoader());
    webThemeView = (Binding<IWebThemeView>) linker.requestBinding("com.allelor.sprouter.view.profile.web.webTheme.IWebThemeView", WebThemeFragment.class, getClass().getClassLoader());
    // The trailing false and true let BaseFragment have no @Inject members and be treated as a
    // library binding, without failing validation.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", WebThemeFragment.class, getClass().getClassLoader(), false, true);
    }

    /* Used to provide dependencies of @Inject annotated fields and methods */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are members bindings. Nothing goes into getBindings because construction uses the
    // no-argument constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(webThemeView);
    injectMembersBindings.add(supertype);
    }

    /* Used to construct and return a fully injected instance of WebThemeFragment */
    @Override
    public WebThemeFragment get() {
    WebThemeFragment result = new WebThemeFragment();
    injectMembers(result);
    return result;
    }

    /* Injects any @Inject annotated fields and methods in the provided instance of WebThemeFragment, then the inherited ones. */
    @Override
    public void injectMembers(WebThemeFragment object) {
    object.presenter = presenter.get();
    object.webThemeView = webThemeView.get();
    // This class's own fields are set first, then BaseFragment's inherited ones.
    supertype.injectMembers(object);
    }

}
