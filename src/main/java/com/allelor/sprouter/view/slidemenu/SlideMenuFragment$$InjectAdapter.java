package com.allelor.sprouter.view.slidemenu;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that builds SlideMenuFragment and fills its injected fields. This includes the
 * fields inherited from BaseFragment.
 */
public final class SlideMenuFragment$$InjectAdapter extends Binding<SlideMenuFragment> implements Provider<SlideMenuFragment>, MembersInjector<SlideMenuFragment> {
  private Binding<SlideMenuPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public SlideMenuFragment$$InjectAdapter() {
    // The keys are the provide key and the members key. The false value means a new fragment is
    // made for each request.
    super("com.allelor.sprouter.view.slidemenu.SlideMenuFragment", "members/com.allelor.sprouter.view.slidemenu.SlideMenuFragment", false, SlideMenuFragment.class);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked by the Dagger framework. <em>Do not invoke
   * this method directly.</em>
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Resolves the presenter by its class name. It is requested on behalf of SlideMenuFragment for
    // error reporting.
    presenter = (Binding<SlideMenuPresenter>) linker.requestBinding("com.allelor.sprouter.view.slidemenu.SlideMenuPresenter", SlideMenuFragment.class, getClass().getClassLoader());
    // BaseFragment's members binding is requested so its own injected fields are filled too.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", SlideMenuFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked by the Dagger framework. <em>Do not invoke
   * this method directly.</em>
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are used only for field injection, since the fragment has a no-argument
    // constructor.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked by the Dagger framework. <em>Do not invoke
   * this method directly.</em>
   */
  @Override
  public SlideMenuFragment get() {
    SlideMenuFragment result = new SlideMenuFragment();
    // A new fragment gets every injected field before it is returned.
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked by the Dagger framework. <em>Do not invoke
   * this method directly.</em>
   */
  @Override
  public void injectMembers(SlideMenuFragment object) {
    // Fills this class's presenter first, then the fields declared in BaseFragment.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
