/*
 * Dagger binding for HistoryPresenter. attach resolves the view, the qualified tooltip preference
 * and BasePresenter's member injector by key. get builds the presenter from the first two through
 * its constructor, then injectMembers lets the BasePresenter binding fill the inherited fields.
 * attach must run before get or injectMembers, since the three fields start null.
 */
package com.allelor.sprouter.view.chat.history;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.view.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** An injector for com.allelor.sprouter.view.chat.history.HistoryPresenter. */
public final class HistoryPresenter$$InjectAdapter extends Binding<HistoryPresenter> implements Provider<HistoryPresenter>, MembersInjector<HistoryPresenter> {
  private Binding<IHistoryView> view;
  private Binding<BooleanPreference> chatHistoryFabTabTooltip;
  private Binding<BasePresenter> supertype;

  public HistoryPresenter$$InjectAdapter() {
    // The true flag makes the graph keep one shared instance, matching @Singleton on
    // HistoryPresenter.
    super("com.allelor.sprouter.view.chat.history.HistoryPresenter", "members/com.allelor.sprouter.view.chat.history.HistoryPresenter", true, HistoryPresenter.class);
  }

  /** Used internally to link bindings/providers together at run time
    according to their dependency graph. */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    view = (Binding<IHistoryView>) linker.requestBinding("com.allelor.sprouter.view.chat.history.IHistoryView", HistoryPresenter.class, getClass().getClassLoader());
    // The key includes the @ChatHistoryFabTabTooltip qualifier, so only the qualified
    // BooleanPreference binding is resolved here.
    chatHistoryFabTabTooltip = (Binding<BooleanPreference>) linker.requestBinding("@com.allelor.sprouter.modules.names.ChatHistoryFabTabTooltip()/com.allelor.module_commons.prefs.BooleanPreference", HistoryPresenter.class, getClass().getClassLoader());
    // This is a members-only key, so BasePresenter is never constructed here.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.allelor.sprouter.view.BasePresenter", HistoryPresenter.class, getClass().getClassLoader(), false, true);
  }

  /** Used internally obtain dependency information, such as for cyclical
    graphs. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These are constructor arguments, so they count as get dependencies; only the superclass
    // fields are member dependencies.
    getBindings.add(view);
    getBindings.add(chatHistoryFabTabTooltip);
    injectMembersBindings.add(supertype);
  }

  @Override public HistoryPresenter get() {
    HistoryPresenter result = new HistoryPresenter(view.get(), chatHistoryFabTabTooltip.get());
    injectMembers(result);
    return result;
  }

  /**
   * HistoryPresenter declares no injected fields of its own, so only the superclass members are
   * set here.
   */
  @Override public void injectMembers(HistoryPresenter object) {
    supertype.injectMembers(object);
  }

}
