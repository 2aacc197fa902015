package com.allelor.sprouter.view.profile.web.webProfile;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's field which should be injected.
 * To use an injection, the object should be in object graph, which
 * also includes its dependencies.
 *
 * @see javax.inject.Inject
 * @see dagger.ObjectGraph
 */
public final class WebProfileFragment$$InjectAdapter extends Binding<WebProfileFragment> implements Provider<WebProfileFragment>, MembersInjector<WebProfileFragment> {
  private Binding<WebProfilePresenter> presenter;
  private Binding<BaseFragment> supertype;

  public WebProfileFragment$$InjectAdapter() {
    // The first key provides instances and the second injects members. false marks the binding as
    // not a singleton.
    super("com.allelor.sprouter.view.profile.web.webProfile.WebProfileFragment", "members/com.allelor.sprouter.view.profile.web.webProfile.WebProfileFragment", false, WebProfileFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<WebProfilePresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.web.webProfile.WebProfilePresenter", WebProfileFragment.class, getClass().getClassLoader());
    // The BaseFragment members binding is requested without requiring injections of its own and as
    // a library binding.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", WebProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for dagger to be able to satisfy them.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members bindings. The fragment has no injected constructor, so nothing goes into
    // getBindings.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Obtains an instance of {@code WebProfileFragment}. Must have a no arguments constructor and
   * should already have injectable fields handled.
   */
  @Override
  public WebProfileFragment get() {
    WebProfileFragment result = new WebProfileFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * Dagger will invoke this method on the instance it has just created.
   */
  @Override
  public void injectMembers(WebProfileFragment object) {
    object.presenter = presenter.get();
    // The presenter field is set before the base class members are injected.
    supertype.injectMembers(object);
  }
}
