/*
 * Registers five provider bindings for ApiModule's methods with the object graph. Each binding
 * sits under a string key, either a plain type name or a qualifier and a type written as
 * @Qualifier()/type. The bindings form a chain: the web URL needs the Application; the
 * OkHttpClient needs the Application and the stored access token; Retrofit is built from the
 * Application, that client and the Gson binding; and AppService is made from Retrofit. For each
 * binding the linker first calls attach to look up its dependencies and getDependencies reports
 * them for graph checks. Only after that does get call the module method with the resolved values.
 */
package com.allelor.sprouter.modules;

import android.app.Application;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.data.AppService;
import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * A manager of modules and its bindings.
 */
public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  /**
   * All three arrays are empty: the module injects no classes, has no static injections and
   * includes no other modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ApiModule$$ModuleAdapter() {
    // complete false lets the module depend on bindings it does not provide itself, such as the
    // Application and the access token preference; library true keeps bindings that nothing uses
    // from being reported as errors.
    super(ApiModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public ApiModule newModule() {
    return new ApiModule();
  }

  /**
   * Contributes bindings provided by {@link ApiModule}.
   */
  @Override public void getBindings(BindingsGroup map, ApiModule module) {
    // Each key here must match, character for character, the keys that the attach methods below
    // request; a mismatch such as a dropped qualifier leaves that dependency unresolved when the
    // graph is linked.
    map.contributeProvidesBinding("@com.allelor.sprouter.modules.names.WebUrl()/java.lang.String", new ProvideWebUrlProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("okhttp3.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit2.Retrofit", new ProvideRetrofitProvidesAdapter(module));
    map.contributeProvidesBinding("com.allelor.sprouter.data.AppService", new ProvideAppServiceProvidesAdapter(module));
  }

  public static final class ProvideWebUrlProvidesAdapter extends ProvidesBinding<String>
      implements Provider<String> {
    private Binding<Application> app;
    private final ApiModule module;

    public ProvideWebUrlProvidesAdapter(ApiModule module) {
      // The true argument marks the binding as a singleton, so provideWebUrl is called once per
      // graph and its result is reused for every injection.
      super("@com.allelor.sprouter.modules.names.WebUrl()/java.lang.String", true, "com.allelor.sprouter.modules.ApiModule", "provideWebUrl");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The lookup happens in attach rather than in the constructor because the linker hands out
      // bindings only while linking; calling get before attach would dereference the still-null
      // field.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override public String get() {
      return module.provideWebUrl(app.get());
    }
  }

  /**
   * This adapter has no attach or getDependencies because provideGson takes no arguments.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    private final ApiModule module;

    public ProvideGsonProvidesAdapter(ApiModule module) {
      super("com.google.gson.Gson", true, "com.allelor.sprouter.modules.ApiModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override public Gson get() {
      return module.provideGson();
    }
  }

  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private Binding<Application> app;
    private Binding<StringPreference> accessToken;
    private final ApiModule module;

    public ProvideOkHttpClientProvidesAdapter(ApiModule module) {
      super("okhttp3.OkHttpClient", true, "com.allelor.sprouter.modules.ApiModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", ApiModule.class, getClass().getClassLoader());
      // The preference is requested under its AccessToken qualifier, and provideOkHttpClient
      // receives the preference object itself rather than the token's current string.
      accessToken = (Binding<StringPreference>) linker.requestBinding("@com.allelor.module_commons.annotations.auth.AccessToken()/com.allelor.module_commons.prefs.StringPreference", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(accessToken);
    }

    @Override public OkHttpClient get() {
      return module.provideOkHttpClient(app.get(), accessToken.get());
    }
  }

  public static final class ProvideRetrofitProvidesAdapter extends ProvidesBinding<Retrofit>
      implements Provider<Retrofit> {
    private Binding<Application> app;
    private Binding<OkHttpClient> client;
    private Binding<Gson> gson;
    private final ApiModule module;

    public ProvideRetrofitProvidesAdapter(ApiModule module) {
      super("retrofit2.Retrofit", true, "com.allelor.sprouter.modules.ApiModule", "provideRetrofit");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", ApiModule.class, getClass().getClassLoader());
      // OkHttpClient and Gson are requested under the same keys that getBindings registers them
      // with, so Retrofit is built from those two singleton bindings.
      client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(client);
      getBindings.add(gson);
    }

    @Override public Retrofit get() {
      return module.provideRetrofit(app.get(), client.get(), gson.get());
    }
  }

  public static final class ProvideAppServiceProvidesAdapter extends ProvidesBinding<AppService>
      implements Provider<AppService> {
    private Binding<Retrofit> retrofit;
    private final ApiModule module;

    public ProvideAppServiceProvidesAdapter(ApiModule module) {
      super("com.allelor.sprouter.data.AppService", true, "com.allelor.sprouter.modules.ApiModule", "provideAppService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(retrofit);
    }

    @Override public AppService get() {
      // retrofit.get() in turn pulls in the client and Gson bindings, so the first request for
      // AppService builds the whole chain.
      return module.provideAppService(retrofit.get());
    }
  }
}
