/*
 * Describes ContactModule to Dagger's graph. The static arrays say that it injects only
 * ContactFragment and has no static injections or includes. getBindings adds one binding that
 * answers requests for IContactView by calling the module's provideContactView. Because the
 * adapter is marked complete and not a library, every binding ContactFragment needs must come from
 * this module or from the application graph it is added to.
 */
package com.allelor.sprouter.view.settings.contact;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Registers ContactModule's provider method with the graph without reflection.
 */
public final class ContactModule$$ModuleAdapter extends ModuleAdapter<ContactModule> {
  /**
   * Must match the injects list on ContactModule.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.settings.contact.ContactFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ContactModule$$ModuleAdapter() {
    super(ContactModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, ContactModule module) {
    // Maps the IContactView key to provideContactView.
    map.contributeProvidesBinding("com.allelor.sprouter.view.settings.contact.IContactView", new ProvideContactViewProvidesAdapter(module));
  }

  /**
   * A {@linkplain dagger.internal.ProvidesBinding binding} for {@link com.allelor.sprouter.view.settings.contact.IContactView
   * com.allelor.sprouter.view.settings.contact.ContactModule.provideContactView()}.
   */
  public static final class ProvideContactViewProvidesAdapter extends ProvidesBinding<IContactView> implements Provider<IContactView> {
    private final ContactModule module;

    public ProvideContactViewProvidesAdapter(ContactModule module) {
      // true marks the binding as a singleton, matching @Singleton on provideContactView.
      super("com.allelor.sprouter.view.settings.contact.IContactView", true, "com.allelor.sprouter.view.settings.contact.ContactModule", "provideContactView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public IContactView get() {
      return module.provideContactView();
    }
  }
}
