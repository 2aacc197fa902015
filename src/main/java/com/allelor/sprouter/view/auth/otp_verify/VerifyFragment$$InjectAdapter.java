package com.allelor.sprouter.view.auth.otp_verify;

import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link VerifyFragment}'s members.  This
 * binding's {@link #injectMembers} method should be invoked for each
 * instance of {@code VerifyFragment}.
 */
public final class VerifyFragment$$InjectAdapter extends Binding<VerifyFragment>
    implements Provider<VerifyFragment>, MembersInjector<VerifyFragment> {
  private Binding<VerifyPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public VerifyFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.auth.otp_verify.VerifyFragment", "members/com.allelor.sprouter.view.auth.otp_verify.VerifyFragment", false, VerifyFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<VerifyPresenter>) linker.requestBinding("com.allelor.sprouter.view.auth.otp_verify.VerifyPresenter", VerifyFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", VerifyFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the bindings this binding depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public VerifyFragment get() {
    VerifyFragment result = new VerifyFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(VerifyFragment object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
