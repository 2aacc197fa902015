/*
 * Tells the Dagger runtime what VerifyModule offers without reflection. It lists the one class the
 * module injects, VerifyFragment, and contributes the one binding, IVerifyView, which is served by
 * calling provideVerifyView.
 */
package com.allelor.sprouter.view.editPhoneNumber.otpVerfiy;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link VerifyModule}.
 */
public final class VerifyModule$$ModuleAdapter extends ModuleAdapter<VerifyModule> {
    private static final String[] INJECTS = { "members/com.allelor.sprouter.view.editPhoneNumber.otpVerfiy.VerifyFragment", };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };

    public VerifyModule$$ModuleAdapter() {
        // The flags are overrides false, complete true and library true, matching library = true
        // on VerifyModule.
        super(VerifyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public void getBindings(BindingsGroup map, VerifyModule module) {
        // Registers the binding under the interface's full name, the key the graph uses to find
        // IVerifyView for VerifyPresenter's constructor.
        map.contributeProvidesBinding("com.allelor.sprouter.view.editPhoneNumber.otpVerfiy.IVerifyView", new ProvideVerifyViewProvidesAdapter(module));
    }

    /**
     * A binding for {@code IVerifyView}.  This binding is used
     * to return an instance when one is injected.
     */
    public static final class ProvideVerifyViewProvidesAdapter extends ProvidesBinding<IVerifyView> implements Provider<IVerifyView> {
        private final VerifyModule module;

        public ProvideVerifyViewProvidesAdapter(VerifyModule module) {
            // The true argument marks the binding as a singleton, as @Singleton on
            // provideVerifyView asks.
            super("com.allelor.sprouter.view.editPhoneNumber.otpVerfiy.IVerifyView", true, "com.allelor.sprouter.view.editPhoneNumber.otpVerfiy.VerifyModule", "provideVerifyView");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public IVerifyView get() {
            // Delegates to the module, which returns the fragment it was given.
            return module.provideVerifyView();
        }
    }
}
