/*
 * Builds FeedsPresenter for the injection graph. attach asks the linker for the view, the user
 * service, the tooltip-tagged preference and the members binding of BasePresenter. get() passes
 * the first three to the constructor, then hands the new object to injectMembers to fill
 * BasePresenter's injected fields. attach must run before get or injectMembers, since the binding
 * fields are null until then.
 */
package com.allelor.sprouter.view.feeds;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<FeedsPresenter>} implementation which constructs {@code FeedsPresenter}
 * and injects its supertype's members.
 */
public final class FeedsPresenter$$InjectAdapter extends Binding<FeedsPresenter> implements Provider<FeedsPresenter>, MembersInjector<FeedsPresenter> {
  private Binding<IFeedsView> view;
  private Binding<UserService> userService;
  private Binding<BooleanPreference> feedScreenTabTooltip;
  private Binding<BasePresenter> supertype;

  public FeedsPresenter$$InjectAdapter() {
    // The first key serves requests for a FeedsPresenter instance; the "members/" key serves field
    // injection into an existing one.
    super("com.allelor.sprouter.view.feeds.FeedsPresenter", "members/com.allelor.sprouter.view.feeds.FeedsPresenter", false, FeedsPresenter.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IFeedsView>) linker.requestBinding("com.allelor.sprouter.view.feeds.IFeedsView", FeedsPresenter.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.allelor.sprouter.data.service.UserService", FeedsPresenter.class, getClass().getClassLoader());
    // The key joins the qualifier and the type, so only a preference bound with
    // FeedScreenTabTooltip satisfies it.
    feedScreenTabTooltip = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.FeedScreenTabTooltip()/com.allelor.module_commons.prefs.BooleanPreference", FeedsPresenter.class, getClass().getClassLoader());
    // A members key, not an instance key: it injects fields into the presenter rather than
    // building a BasePresenter.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", FeedsPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor arguments go to getBindings; the supertype goes to injectMembersBindings
    // because it only injects fields.
    getBindings.add(view);
    getBindings.add(userService);
    getBindings.add(feedScreenTabTooltip);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for {@code Provider<FeedsPresenter>}.
   */
  @Override
  public FeedsPresenter get() {
    FeedsPresenter result = new FeedsPresenter(view.get(), userService.get(), feedScreenTabTooltip.get());
    // The constructor runs first, so the BasePresenter fields are still unset while it executes.
    injectMembers(result);
    return result;
  }

  /**
   * Injects the supertype's members into the given instance, satisfying the contract for {@code MembersInjector<FeedsPresenter>}.
   */
  @Override
  public void injectMembers(FeedsPresenter object) {
    supertype.injectMembers(object);
  }
}
