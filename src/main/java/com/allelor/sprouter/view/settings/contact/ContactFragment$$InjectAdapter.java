package com.allelor.sprouter.view.settings.contact;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ContactFragment$$InjectAdapter extends Binding<ContactFragment> implements MembersInjector<ContactFragment>, Provider<ContactFragment> {
  private Binding<ContactPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public ContactFragment$$InjectAdapter() {
    // Keys are the class name and its "members/" form. false means a new fragment per request, not
    // a singleton.
    super("com.allelor.sprouter.view.settings.contact.ContactFragment", "members/com.allelor.sprouter.view.settings.contact.ContactFragment", false, ContactFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter =
        (Binding<ContactPresenter>) linker.requestBinding("com.allelor.sprouter.view.settings.contact.ContactPresenter", ContactFragment.class, getClass().getClassLoader());
    // BaseFragment's fields come from its own members binding. The flags let that class have no
    // injectable members.
    supertype =
        (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", ContactFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member dependencies because the fragment is built with its no-arg constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance with all injectable members assigned.
   */
  @Override
  public ContactFragment get() {
    ContactFragment result = new ContactFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Copies the dependencies of {@code object} into its corresponding fields,
   * then injects the members of its supertype.
   */
  @Override
  public void injectMembers(ContactFragment object) {
    // Own field first, then the base class's fields.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
