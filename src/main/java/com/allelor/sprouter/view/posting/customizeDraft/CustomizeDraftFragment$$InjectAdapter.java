/*
 * Supplies CustomizeDraftFragment instances and fills their presenter and view fields through
 * Dagger's Binding, Provider and MembersInjector interfaces. attach looks up three bindings by key
 * string through the Linker and stores them in shared fields. get and injectMembers read those
 * fields, so attach must run first. get builds a fragment with the no-argument constructor and
 * then injects its members.
 */
package com.allelor.sprouter.view.posting.customizeDraft;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger <tt>Binding</tt> implementation for injecting:
 * <dl>
 *  <dd>CustomizeDraftPresenter</dd><dd>ICustomizeDraftView</dd>
 * </dl>
 * to class:
 * <tt>CustomizeDraftFragment</tt>
 */
public final class CustomizeDraftFragment$$InjectAdapter extends Binding<CustomizeDraftFragment>
    implements Provider<CustomizeDraftFragment>, MembersInjector<CustomizeDraftFragment> {
  private Binding<CustomizeDraftPresenter> presenter;
  private Binding<ICustomizeDraftView> iCustomizeDraftView;
  private Binding<BaseFragment> supertype;

  public CustomizeDraftFragment$$InjectAdapter() {
    // The first key serves requests for the fragment itself, and the second, with the "members/"
    // prefix, serves field injection alone; false marks the binding as not a singleton.
    super("com.allelor.sprouter.view.posting.customizeDraft.CustomizeDraftFragment", "members/com.allelor.sprouter.view.posting.customizeDraft.CustomizeDraftFragment", false, CustomizeDraftFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<CustomizeDraftPresenter>) linker.requestBinding("com.allelor.sprouter.view.posting.customizeDraft.CustomizeDraftPresenter", CustomizeDraftFragment.class, getClass().getClassLoader());
    iCustomizeDraftView = (Binding<ICustomizeDraftView>) linker.requestBinding("com.allelor.sprouter.view.posting.customizeDraft.ICustomizeDraftView", CustomizeDraftFragment.class, getClass().getClassLoader());
    // Requests the members binding of the superclass, so BaseFragment's own injected fields are
    // handled by its binding rather than here.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", CustomizeDraftFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings are added only to the members-injection set, and getBindings stays empty.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(iCustomizeDraftView);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CustomizeDraftFragment get() {
    CustomizeDraftFragment result = new CustomizeDraftFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CustomizeDraftFragment object) {
    // Each call to get on these bindings supplies the value for this fragment's field.
    object.presenter = presenter.get();
    object.iCustomizeDraftView = iCustomizeDraftView.get();
    // The superclass binding runs after this class's two fields are set.
    supertype.injectMembers(object);
  }

}
