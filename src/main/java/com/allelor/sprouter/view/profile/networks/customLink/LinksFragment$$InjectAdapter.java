/*
 * Wires a LinksFragment into the dependency graph. attach looks up bindings by key for the
 * presenter, the view and BaseFragment's members, and getDependencies reports all three as
 * member-injection needs. get builds the fragment with its no-argument constructor and then
 * injects it. injectMembers fills the two fields, then passes the object to the supertype binding
 * so BaseFragment's own injected members are set too. attach must run before get or injectMembers,
 * because the binding fields stay null until it does.
 */
package com.allelor.sprouter.view.profile.networks.customLink;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LinksFragment$$InjectAdapter extends Binding<LinksFragment>
    implements Provider<LinksFragment>, MembersInjector<LinksFragment> {
  private Binding<LinksPresenter> presenter;
  private Binding<ILinksView> iLinksView;
  private Binding<BaseFragment> supertype;

  public LinksFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.profile.networks.customLink.LinksFragment", "members/com.allelor.sprouter.view.profile.networks.customLink.LinksFragment", false, LinksFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<LinksPresenter>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.customLink.LinksPresenter", LinksFragment.class, getClass().getClassLoader());
    iLinksView = (Binding<ILinksView>) linker.requestBinding("com.allelor.sprouter.view.profile.networks.customLink.ILinksView", LinksFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for BaseFragment's field injection rather than a way to construct
    // it.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", LinksFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(iLinksView);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LinksFragment get() {
    LinksFragment result = new LinksFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LinksFragment object) {
    object.presenter = presenter.get();
    object.iLinksView = iLinksView.get();
    supertype.injectMembers(object);
  }

}
