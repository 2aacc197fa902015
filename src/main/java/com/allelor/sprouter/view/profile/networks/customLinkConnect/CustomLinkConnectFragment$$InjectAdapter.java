package com.allelor.sprouter.view.profile.networks.customLinkConnect;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding which creates {@link CustomLinkConnectFragment} instances and injects their members.
 */
public final class CustomLinkConnectFragment$$InjectAdapter extends Binding<CustomLinkConnectFragment>
    implements Provider<CustomLinkConnectFragment>, MembersInjector<CustomLinkConnectFragment> {
  private Binding<CustomLinkConnectPresenter> presenter;
  private Binding<BaseFragment> supertype;

  /**
   * Registered under both its provide key and its members key. NOT_SINGLETON makes every get()
   * build a new fragment.
   */
  public CustomLinkConnectFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.profile.networks.customLinkConnect.CustomLinkConnectFragment", "members/com.allelor.sprouter.view.profile.networks.customLinkConnect.CustomLinkConnectFragment", NOT_SINGLETON, CustomLinkConnectFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<CustomLinkConnectPresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.customLinkConnect.CustomLinkConnectPresenter", CustomLinkConnectFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", CustomLinkConnectFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies because the fragment is built with its no-arg
    // constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<CustomLinkConnectFragment>}.
   */
  @Override
  public CustomLinkConnectFragment get() {
    CustomLinkConnectFragment result = new CustomLinkConnectFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<CustomLinkConnectFragment>}.
   */
  @Override
  public void injectMembers(CustomLinkConnectFragment object) {
    // The presenter is set first, then BaseFragment's own injected members.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
