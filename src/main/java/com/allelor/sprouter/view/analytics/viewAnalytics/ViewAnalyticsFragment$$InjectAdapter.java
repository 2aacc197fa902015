/*
 * Lets the object graph build and fill a ViewAnalyticsFragment. attach looks up two bindings: the
 * presenter, and the members binding of BaseFragment. getDependencies reports both as
 * members-injection dependencies. get creates a fragment and passes it to injectMembers, which
 * sets the presenter and then lets the superclass binding fill the inherited fields. Both binding
 * fields stay null until attach has run.
 */
package com.allelor.sprouter.view.analytics.viewAnalytics;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ViewAnalyticsFragment$$InjectAdapter extends Binding<ViewAnalyticsFragment> implements Provider<ViewAnalyticsFragment>, MembersInjector<ViewAnalyticsFragment> {
  private Binding<ViewAnalyticsPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public ViewAnalyticsFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.analytics.viewAnalytics.ViewAnalyticsFragment", "members/com.allelor.sprouter.view.analytics.viewAnalytics.ViewAnalyticsFragment", false, ViewAnalyticsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.  This method is called only once.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<ViewAnalyticsPresenter>) linker.requestBinding("com.allelor.sprouter.view.analytics.viewAnalytics.ViewAnalyticsPresenter", ViewAnalyticsFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the binding that fills BaseFragment's injected fields on an
    // existing object, not for one that provides a new instance.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", ViewAnalyticsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ViewAnalyticsFragment get() {
    ViewAnalyticsFragment result = new ViewAnalyticsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ViewAnalyticsFragment object) {
    // The fragment's own field is set first, then the superclass binding handles the inherited
    // fields.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
