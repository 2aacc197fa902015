/*
 * Describes NewChatListModule to the Dagger 1 object graph: the member injections it covers and
 * the one binding it contributes. getBindings registers, under the INewChatListView key, a
 * provider that calls the module's provideConnectionsView. That is how the fragment's
 * chatConnectionsView field gets its value.
 */
package com.allelor.sprouter.view.chat.newChatList;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@link NewChatListModule}.
 */
public final class NewChatListModule$$ModuleAdapter extends ModuleAdapter<NewChatListModule> {
  /**
   * Only NewChatListFragment's members are listed for injection through this module.
   */
  private static final String[] INJECTS = { "members/com.allelor.sprouter.view.chat.newChatList.NewChatListFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public NewChatListModule$$ModuleAdapter() {
    super(NewChatListModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, NewChatListModule module) {
    map.contributeProvidesBinding("com.allelor.sprouter.view.chat.newChatList.INewChatListView", new ProvideConnectionsViewProvidesAdapter(module));
  }

  /**
   * A {@code Provides}-annotated method.
   */
  public static final class ProvideConnectionsViewProvidesAdapter extends ProvidesBinding<INewChatListView> implements Provider<INewChatListView> {
    private final NewChatListModule module;

    public ProvideConnectionsViewProvidesAdapter(NewChatListModule module) {
      // The true flag marks the binding as a singleton, matching @Singleton on the module method.
      super("com.allelor.sprouter.view.chat.newChatList.INewChatListView", true, "com.allelor.sprouter.view.chat.newChatList.NewChatListModule", "provideConnectionsView");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Used internally by dagger to inject fields.
     */
    @Override
    public INewChatListView get() {
      // Returns whatever view the module was built with.
      return module.provideConnectionsView();
    }
  }
}
