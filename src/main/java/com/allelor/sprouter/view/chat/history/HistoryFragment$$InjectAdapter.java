package com.allelor.sprouter.view.chat.history;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates instances of HistoryFragment and injects its members.
 * Injections of supertypes are delegated to BaseFragment$$InjectAdapter.
 *
 */
public final class HistoryFragment$$InjectAdapter extends Binding<HistoryFragment> implements Provider<HistoryFragment>, MembersInjector<HistoryFragment> {
  private Binding<HistoryPresenter> presenter;
  private Binding<IHistoryView> historyView;
  private Binding<BooleanPreference> chatHistoryFabTabTooltip;
  private Binding<BaseFragment> supertype;

  public HistoryFragment$$InjectAdapter() {
    super("com.allelor.sprouter.view.chat.history.HistoryFragment", "members/com.allelor.sprouter.view.chat.history.HistoryFragment", false, HistoryFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<HistoryPresenter>) linker.requestBinding("com.allelor.sprouter.view.chat.history.HistoryPresenter", HistoryFragment.class, getClass().getClassLoader());
    // HistoryModule answers this key with the view it was built with, which HistoryFragment passes
    // as itself in getModules.
    historyView = (Binding<IHistoryView>) linker.requestBinding("com.allelor.sprouter.view.chat.history.IHistoryView", HistoryFragment.class, getClass().getClassLoader());
    // The qualifier is part of the key, so only a BooleanPreference bound with
    // @ChatHistoryFabTabTooltip satisfies it, not an unqualified one.
    chatHistoryFabTabTooltip = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ChatHistoryFabTabTooltip()/com.allelor.module_commons.prefs.BooleanPreference", HistoryFragment.class, getClass().getClassLoader());
    // mustHaveInjections false lets BaseFragment link without @Inject fields; library true
    // suppresses the unused-binding check.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.allelor.sprouter.view.BaseFragment", HistoryFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(historyView);
    injectMembersBindings.add(chatHistoryFabTabTooltip);
    // All four are members-injection dependencies; the no-argument constructor contributes nothing
    // to getBindings.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<HistoryFragment>}.
   */
  @Override
  public HistoryFragment get() {
    HistoryFragment result = new HistoryFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<HistoryFragment>}.
   */
  @Override
  public void injectMembers(HistoryFragment object) {
    // This class's fields are set before BaseFragment's, so the superclass injection sees them
    // already filled.
    object.presenter = presenter.get();
    object.historyView = historyView.get();
    object.chatHistoryFabTabTooltip = chatHistoryFabTabTooltip.get();
    supertype.injectMembers(object);
  }

}
