/*
 * Builds SplashActivity objects and fills their injected fields for the Dagger 1 object graph. The
 * linker calls attach first, which looks up the AppContainer binding and BaseActivity's members
 * binding. get and injectMembers read those fields, so the fields are null until attach has run.
 * get creates a new activity on every call because the binding is not a singleton. injectMembers
 * sets appContainer and then passes the same object to BaseActivity's injector.
 */
package com.allelor.sprouter.view.splash;

import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SplashActivity$$InjectAdapter extends Binding<com.allelor.sprouter.view.splash.SplashActivity>
        implements Provider<com.allelor.sprouter.view.splash.SplashActivity>,
        MembersInjector<com.allelor.sprouter.view.splash.SplashActivity> {
    private Binding<com.allelor.sprouter.view.AppContainer> appContainer;
    private Binding<com.allelor.sprouter.view.BaseActivity> supertype;

    public SplashActivity$$InjectAdapter() {
        // The first key names the provided type; the second, with the members/ prefix, names
        // members injection for the same class.
        super("com.allelor.sprouter.view.splash.SplashActivity", "members/com.allelor.sprouter.view.splash.SplashActivity", NOT_SINGLETON, com.allelor.sprouter.view.splash.SplashActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        appContainer = (Binding<com.allelor.sprouter.view.AppContainer>) linker.requestBinding("com.allelor.sprouter.view.AppContainer", com.allelor.sprouter.view.splash.SplashActivity.class, getClass().getClassLoader());
        // Asks for BaseActivity's members binding rather than a provided instance, so the
        // superclass's injected fields are filled on an object that already exists.
        supertype = (Binding<com.allelor.sprouter.view.BaseActivity>) linker.requestBinding("members/com.allelor.sprouter.view.BaseActivity", com.allelor.sprouter.view.splash.SplashActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to retrieve bindings from a linked binding graph.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go only into the members set, and nothing goes into getBindings, because
        // the no-argument constructor needs no injected values.
        injectMembersBindings.add(appContainer);
        injectMembersBindings.add(supertype);
    }

    @Override public com.allelor.sprouter.view.splash.SplashActivity get() {
        com.allelor.sprouter.view.splash.SplashActivity result = new com.allelor.sprouter.view.splash.SplashActivity();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(com.allelor.sprouter.view.splash.SplashActivity object) {
        object.appContainer = appContainer.get();
        supertype.injectMembers(object);
    }

}
