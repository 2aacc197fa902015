package com.allelor.sprouter.view.profile.web.webTheme;

import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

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

public final class WebThemePresenter$$InjectAdapter extends Binding<WebThemePresenter> implements Provider<WebThemePresenter>, MembersInjector<WebThemePresenter> {

    /* Constructor parameters which need to be injected */
    private Binding<IWebThemeView> view;
    /**
     * view and service are constructor arguments, so they are listed in getBindings, not injected
     * afterwards.
     */
    private Binding<UserService> service;

    /* Represents a supertype binding */
    private Binding<BasePresenter> supertype;

    public WebThemePresenter$$InjectAdapter() {
    super("com.allelor.sprouter.view.profile.web.webTheme.WebThemePresenter", "members/com.allelor.sprouter.view.profile.web.webTheme.WebThemePresenter", false, WebThemePresenter.class);
    }

    /* Used to link dependencies of the @Inject annotated constructor and the supertype */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
    view = (Binding<IWebThemeView>) linker.requestBinding("com.allelor.sprouter.view.profile.web.webTheme.IWebThemeView", WebThemePresenter.class, getClass().getClassLoader());
    service = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", WebThemePresenter.class, getClass().getClassLoader());
    // With false and true, BasePresenter may lack @Inject members and is treated as a library
    // binding, so linking does not fail.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", WebThemePresenter.class, getClass().getClassLoader(), false, true);
    }

    /* Used to provide dependencies of the @Inject annotated constructor and the supertype */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    injectMembersBindings.add(supertype);
    }

    /* Used to construct and return a fully injected instance of WebThemePresenter */
    @Override
    public WebThemePresenter get() {
    // The view argument comes from the singleton IWebThemeView binding, so it is the same fragment
    // that holds this presenter.
    WebThemePresenter result = new WebThemePresenter(view.get(), service.get());
    injectMembers(result);
    return result;
    }

    /* Injects the inherited @Inject annotated fields and methods in the provided instance of WebThemePresenter. */
    @Override
    public void injectMembers(WebThemePresenter object) {

    // WebThemePresenter has no @Inject fields of its own, so only the inherited ones are set here.
    supertype.injectMembers(object);
    }

}
