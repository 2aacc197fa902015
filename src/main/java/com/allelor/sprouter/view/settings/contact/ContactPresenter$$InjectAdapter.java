package com.allelor.sprouter.view.settings.contact;

import com.allelor.sprouter.data.service.ContactService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for ContactPresenter. It builds the presenter from its two constructor bindings
 * and then injects the BasePresenter members.
 */
public final class ContactPresenter$$InjectAdapter extends Binding<ContactPresenter> implements Provider<ContactPresenter>, MembersInjector<ContactPresenter> {
  private Binding<IContactView> view;
  private Binding<ContactService> service;
  private Binding<BasePresenter> supertype;

  public ContactPresenter$$InjectAdapter() {
    // false: not a singleton, so each screen gets its own presenter.
    super("com.allelor.sprouter.view.settings.contact.ContactPresenter", "members/com.allelor.sprouter.view.settings.contact.ContactPresenter", false, ContactPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IContactView>) linker.requestBinding("com.allelor.sprouter.view.settings.contact.IContactView", ContactPresenter.class, getClass().getClassLoader());
    service = (Binding<ContactService>) linker.requestBinding("com.allelor.sprouter.data.service.ContactService", ContactPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", ContactPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(view);
    getBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public ContactPresenter get() {
    ContactPresenter result = new ContactPresenter(view.get(), service.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContactPresenter object) {
    supertype.injectMembers(object);
  }
}
