/*
 * Registers one provides-binding with Dagger's object graph for each provider method of
 * DataModule. The first binding supplies SharedPreferences from the Application. The other 26 each
 * turn that SharedPreferences into a qualified StringPreference or BooleanPreference. getBindings
 * builds every adapter around the same DataModule instance and files it under a string key shaped
 * "@qualifier()/type". During linking, each adapter's attach asks the Linker for the binding it
 * depends on and keeps it in a field, and getDependencies reports that binding to the graph's
 * checks. get later resolves it and passes it to the matching module method, so attach must run
 * first.
 */
package com.allelor.sprouter.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.prefs.StringPreference;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and its bindings.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  /**
   * Empty, so this module declares no types whose members it injects and adds no entry points to
   * the graph.
   */
  private static final String[] INJECTS = { };
  /**
   * Empty, so no class gets static-field injection through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
     ApiModule.class, 
  };

  /**
   * Hands the module's settings to ModuleAdapter in the order the superclass expects. complete is
   * false because the SharedPreferences provider needs an Application binding that DataModule does
   * not supply. library is true so that bindings nobody injects are allowed.
   */
  public DataModule$$ModuleAdapter() {
    super(DataModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  /**
   * Creates the single module instance whose provider methods every adapter calls. DataModule has
   * only its default constructor, so no state is passed in.
   */
  @Override public DataModule newModule() {
    return new DataModule();
  }

  /**
   * Contributes bindings provided by {@link DataModule}.
   */
  @Override public void getBindings(BindingsGroup map, DataModule module) {
    // Each key must match, character for character, both the key the same adapter passes to its
    // superclass and the key formed at injection sites from qualifier plus type. A lookup for an
    // @RememberMe BooleanPreference, for example, reaches only the entry filed under
    // "@com.allelor.sprouter.modules.names.RememberMe()/com.allelor.module_commons.prefs.BooleanPreference".
    // This SharedPreferences key has no "@...()/" prefix because its provider carries no
    // qualifier.
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    // The AccessToken qualifier lives in the module_commons annotations package, not in
    // sprouter.modules.names like the rest, so its key prefix differs from the others.
    map.contributeProvidesBinding("@com.allelor.module_commons.annotations.auth.AccessToken()/com.allelor.module_commons.prefs.StringPreference", new ProvideAccessTokenProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.HasNotification()/com.allelor.module_commons.prefs.BooleanPreference", new ProvideHasNotificationProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.RememberMe()/com.allelor.module_commons.prefs.BooleanPreference", new ProvideRememberMeProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.ClientKey()/com.allelor.module_commons.prefs.StringPreference", new ProvideClientKeyProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.CurrentUserId()/com.allelor.module_commons.prefs.StringPreference", new ProvideCurrentUserIdProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.FirstTimeUser()/com.allelor.module_commons.prefs.BooleanPreference", new ProvideFirstTimeUserProvidesAdapter(module));
    // The adapter class name need not match the qualifier: FeedTabTooltipProvidesAdapter is filed
    // under FeedScreenTabTooltip. Lookups go only by the key string, never by the adapter's name.
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.FeedScreenTabTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new FeedTabTooltipProvidesAdapter(module));
    // Another name mismatch: the qualifier is ChatHistoryFabTabTooltip while the adapter and
    // module method omit "Tab".
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.ChatHistoryFabTabTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new ChatHistoryFabTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.ProfileMenuTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new ProfileMenuTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.ProfileTabTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new ProfileTabTooltipProvidesAdapter(module));
    // The qualifier is plural (ProfileAddSocialsTooltip), while the adapter and method names are
    // singular.
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.ProfileAddSocialsTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new ProfileAddSocialTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.GlobalSearchIconTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new GlobalSearchIconTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.GlobalSearchSuggestionIconTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new GlobalSearchSuggestionIconTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.GlobalSearchQrTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new GlobalSearchQrTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.PostSelectionTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new PostSelectionTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.NetworkUsernameTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new NetworkUsernameTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.NetworkVerifyTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new NetworkVerifyTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.PlatformTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new PlatformTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.CustomLinkUrlTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new CustomLinkUrlTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.CustomLinkLabelTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new CustomLinkLabelTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.CustomLinkImageTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new CustomLinkImageTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.FileUploadNameTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new FileUploadNameTooltipProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.FileUploadIconTooltip()/com.allelor.module_commons.prefs.BooleanPreference", new FileUploadIconTooltipProvidesAdapter(module));
    // This is the only StringPreference in the tail of the list; its qualifier is AppIcon while
    // the adapter and method say appIconType.
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.AppIcon()/com.allelor.module_commons.prefs.StringPreference", new AppIconTypeProvidesAdapter(module));
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.RecentSearchUsers()/com.allelor.module_commons.prefs.BooleanPreference", new RecentSearchUsersProvidesAdapter(module));
    // Last of 27 registrations. Every adapter shares the one module instance passed in, so all
    // provider calls run against the same DataModule.
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.GetMe()/com.allelor.module_commons.prefs.BooleanPreference", new GetMeProvidesAdapter(module));
  }

  /**
   * Supplies the unqualified SharedPreferences that every other adapter in this class requests. It
   * is the only adapter here whose dependency is the Application rather than SharedPreferences.
   */
  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    /**
     * Set by attach and null before it, so get must not run until linking has attached this
     * binding.
     */
    private Binding<Application> app;
    /**
     * The module instance shared with all sibling adapters; its provideSharedPreferences method
     * does the actual work.
     */
    private final DataModule module;

    public ProvideSharedPreferencesProvidesAdapter(DataModule module) {
      // Arguments are the binding key, the singleton flag, and the module class and method name
      // this binding stands for. The flag is true, matching @Singleton on the provider method.
      super("android.content.SharedPreferences", true, "com.allelor.sprouter.modules.DataModule", "provideSharedPreferences");
      this.module = module;
      // Marks the binding as library, in line with library = true on the module, so the graph
      // tolerates it staying unused.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Asks for Application by its plain type key. DataModule does not provide it, so linking
      // succeeds only if another module in the graph binds Application. The unchecked cast holds
      // only while the key names android.app.Application.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Adding the Application binding here lets the graph's dependency checks see that this
      // provider needs it.
      getBindings.add(app);
    }

    @Override public SharedPreferences get() {
      // Resolves the Application and passes it to the module, which opens the app's preferences
      // file. Because the binding is flagged singleton, the graph keeps this first result, so
      // every preference adapter below receives the same SharedPreferences.
      return module.provideSharedPreferences(app.get());
    }
  }

  public static final class ProvideAccessTokenProvidesAdapter extends ProvidesBinding<StringPreference>
      implements Provider<StringPreference> {
    /**
     * Set by attach to the SharedPreferences binding registered by
     * ProvideSharedPreferencesProvidesAdapter.
     */
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public ProvideAccessTokenProvidesAdapter(DataModule module) {
      // This key repeats the one used for this adapter in getBindings. Editing one without the
      // other would leave the registered key and the binding's own key out of step.
      super("@com.allelor.module_commons.annotations.auth.AccessToken()/com.allelor.module_commons.prefs.StringPreference", true, "com.allelor.sprouter.modules.DataModule", "provideAccessToken");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the unqualified SharedPreferences key, which resolves to the provider above, so
      // this binding also depends on the Application indirectly.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only the SharedPreferences binding is reported; nothing is member-injected, so
      // injectMembersBindings is left untouched.
      getBindings.add(preferences);
    }

    @Override public StringPreference get() {
      // Resolves the SharedPreferences singleton and wraps it through provideAccessToken, which
      // uses key "access_token" and a null default. With the singleton flag set, later injections
      // of @AccessToken StringPreference get this same object instead of calling the method again.
      return module.provideAccessToken(preferences.get());
    }
  }

  public static final class ProvideHasNotificationProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public ProvideHasNotificationProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.HasNotification()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "provideHasNotification");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The same unqualified SharedPreferences request as every preference adapter, so all of them
      // share one instance.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.provideHasNotification(preferences.get());
    }
  }

  public static final class ProvideRememberMeProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public ProvideRememberMeProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.RememberMe()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "provideRememberMe");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      // Trace: SharedPreferences resolves through the Application to the "com.allelor.sprouter"
      // file, and provideRememberMe wraps it with key "remember_me" and default false.
      return module.provideRememberMe(preferences.get());
    }
  }

  public static final class ProvideClientKeyProvidesAdapter extends ProvidesBinding<StringPreference>
      implements Provider<StringPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public ProvideClientKeyProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.ClientKey()/com.allelor.module_commons.prefs.StringPreference", true, "com.allelor.sprouter.modules.DataModule", "provideClientKey");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public StringPreference get() {
      return module.provideClientKey(preferences.get());
    }
  }

  public static final class ProvideCurrentUserIdProvidesAdapter extends ProvidesBinding<StringPreference>
      implements Provider<StringPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public ProvideCurrentUserIdProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.CurrentUserId()/com.allelor.module_commons.prefs.StringPreference", true, "com.allelor.sprouter.modules.DataModule", "provideCurrentUserId");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public StringPreference get() {
      return module.provideCurrentUserId(preferences.get());
    }
  }

  public static final class ProvideFirstTimeUserProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public ProvideFirstTimeUserProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.FirstTimeUser()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "provideFirstTimeUser");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.provideFirstTimeUser(preferences.get());
    }
  }

  /**
   * The tooltip bindings start here. Every adapter from this one to GetMeProvidesAdapter, except
   * AppIconTypeProvidesAdapter, yields a BooleanPreference for one key with default false.
   */
  public static final class FeedTabTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public FeedTabTooltipProvidesAdapter(DataModule module) {
      // The method name string "feedTabTooltip" names the DataModule method that get calls, while
      // the key carries the FeedScreenTabTooltip qualifier.
      super("@com.allelor.sprouter.modules.names.FeedScreenTabTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "feedTabTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.feedTabTooltip(preferences.get());
    }
  }

  public static final class ChatHistoryFabTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public ChatHistoryFabTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.ChatHistoryFabTabTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "chatHistoryFabTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.chatHistoryFabTooltip(preferences.get());
    }
  }

  public static final class ProfileMenuTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public ProfileMenuTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.ProfileMenuTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "profileMenuTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.profileMenuTooltip(preferences.get());
    }
  }

  public static final class ProfileTabTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public ProfileTabTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.ProfileTabTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "profileTabTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.profileTabTooltip(preferences.get());
    }
  }

  public static final class ProfileAddSocialTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public ProfileAddSocialTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.ProfileAddSocialsTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "profileAddSocialTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.profileAddSocialTooltip(preferences.get());
    }
  }

  public static final class GlobalSearchIconTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public GlobalSearchIconTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.GlobalSearchIconTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "globalSearchIconTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.globalSearchIconTooltip(preferences.get());
    }
  }

  public static final class GlobalSearchSuggestionIconTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public GlobalSearchSuggestionIconTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.GlobalSearchSuggestionIconTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "globalSearchSuggestionIconTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.globalSearchSuggestionIconTooltip(preferences.get());
    }
  }

  public static final class GlobalSearchQrTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public GlobalSearchQrTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.GlobalSearchQrTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "globalSearchQrTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.globalSearchQrTooltip(preferences.get());
    }
  }

  public static final class PostSelectionTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public PostSelectionTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.PostSelectionTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "postSelectionTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.postSelectionTooltip(preferences.get());
    }
  }

  public static final class NetworkUsernameTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public NetworkUsernameTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.NetworkUsernameTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "networkUsernameTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.networkUsernameTooltip(preferences.get());
    }
  }

  public static final class NetworkVerifyTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public NetworkVerifyTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.NetworkVerifyTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "networkVerifyTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.networkVerifyTooltip(preferences.get());
    }
  }

  public static final class PlatformTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public PlatformTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.PlatformTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "platformTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.platformTooltip(preferences.get());
    }
  }

  public static final class CustomLinkUrlTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public CustomLinkUrlTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.CustomLinkUrlTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "customLinkUrlTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.customLinkUrlTooltip(preferences.get());
    }
  }

  public static final class CustomLinkLabelTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public CustomLinkLabelTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.CustomLinkLabelTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "customLinkLabelTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.customLinkLabelTooltip(preferences.get());
    }
  }

  public static final class CustomLinkImageTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public CustomLinkImageTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.CustomLinkImageTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "customLinkImageTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.customLinkImageTooltip(preferences.get());
    }
  }

  public static final class FileUploadNameTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public FileUploadNameTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.FileUploadNameTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "fileUploadNameTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.fileUploadNameTooltip(preferences.get());
    }
  }

  public static final class FileUploadIconTooltipProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public FileUploadIconTooltipProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.FileUploadIconTooltip()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "fileUploadIconTooltip");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.fileUploadIconTooltip(preferences.get());
    }
  }

  public static final class AppIconTypeProvidesAdapter extends ProvidesBinding<StringPreference>
      implements Provider<StringPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public AppIconTypeProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.AppIcon()/com.allelor.module_commons.prefs.StringPreference", true, "com.allelor.sprouter.modules.DataModule", "appIconType");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public StringPreference get() {
      return module.appIconType(preferences.get());
    }
  }

  public static final class RecentSearchUsersProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public RecentSearchUsersProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.RecentSearchUsers()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "recentSearchUsers");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      return module.recentSearchUsers(preferences.get());
    }
  }

  public static final class GetMeProvidesAdapter extends ProvidesBinding<BooleanPreference>
      implements Provider<BooleanPreference> {
    private Binding<SharedPreferences> preferences;
    private final DataModule module;

    public GetMeProvidesAdapter(DataModule module) {
      super("@com.allelor.sprouter.modules.names.GetMe()/com.allelor.module_commons.prefs.BooleanPreference", true, "com.allelor.sprouter.modules.DataModule", "GetMe");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public BooleanPreference get() {
      // Resolves the shared SharedPreferences and returns the BooleanPreference for key "getMe",
      // default false.
      return module.GetMe(preferences.get());
    }
  }
}
