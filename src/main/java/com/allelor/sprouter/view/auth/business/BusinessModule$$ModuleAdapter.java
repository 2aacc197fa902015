/*
 * Adapts BusinessModule for Dagger's object graph. The constructor declares that the module
 * injects BusinessFragment's members, has no includes or static injections, does not override, is
 * complete and is not a library. getBindings registers one binding for IBusinessView, whose get
 * simply calls provideLoginView on the module instance passed in.
 */
package com.allelor.sprouter.view.auth.business;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for BusinessModule.
 */
public final class BusinessModule$$ModuleAdapter extends ModuleAdapter<BusinessModule> {
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.auth.business.BusinessFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public BusinessModule$$ModuleAdapter() {
    super(BusinessModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, BusinessModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.auth.business.IBusinessView", new ProvideLoginViewProvidesAdapter(module));
  }

  public static final class ProvideLoginViewProvidesAdapter extends ProvidesBinding<IBusinessView>
      implements Provider<IBusinessView> {
    private final BusinessModule module;

    public ProvideLoginViewProvidesAdapter(BusinessModule module) {
      // The true argument marks the binding as a singleton, matching the @Singleton on
      // provideLoginView.
      super("com.allelor.sprouter.view.auth.business.IBusinessView", true, "com.allelor.sprouter.view.auth.business.BusinessModule", "provideLoginView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IBusinessView get() {
      return module.provideLoginView();
    }
  }
}
