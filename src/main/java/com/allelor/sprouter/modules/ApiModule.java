/*
 * Builds the network stack as singletons: an OkHttp client, a Retrofit instance on the api_url
 * resource that uses that client and a default Gson, and the AppService proxy made from that
 * Retrofit. The client's interceptor first checks connectivity. It then sets the JSON Accept
 * header and, when a token is stored, a bearer Authorization header. The token preference is read
 * on every request, so a token saved or cleared later applies to the next call without rebuilding
 * the client.
 */
package com.allelor.sprouter.modules;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.allelor.module_commons.annotations.auth.AccessToken;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.module_commons.utils.api.NoConnectivityException;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.AppService;
import com.allelor.sprouter.modules.names.WebUrl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger module for the REST backend. Every path in AppService is relative ("api/v2/..."), so the base URL, a string
 * resource, ends in "/"; so does the web profile's URL.
 */
@Module(
        complete = false,
        library = true
)
class ApiModule {

    @Provides
    @Singleton
    @WebUrl
    String provideWebUrl(Application app) {
        return app.getString(R.string.web_url);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(final Application app, @AccessToken final StringPreference accessToken) {
        // Connect, read and write may each take up to 60 seconds before the call fails with a
        // timeout.
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The check runs before the request is sent, so with no connected network the
                    // call fails at once with NoConnectivityException and nothing reaches the
                    // server. A missing ConnectivityManager counts as no network.
                    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
                    if (network == null || !network.isConnected()) {
                        throw new NoConnectivityException();
                    }
                    // header() replaces any Accept or Authorization value already on the request
                    // instead of adding a second one.
                    Request.Builder request = chain.request().newBuilder().header("Accept", "application/json");
                    // A preference that is set but holds null gets no Authorization header, just
                    // like an unset one.
                    if (accessToken.isSet() && accessToken.get() != null) {
                        request.header("Authorization", "Bearer " + accessToken.get());
                    }
                    return chain.proceed(request.build());
                })
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Application app, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(app.getString(R.string.api_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // as on a device: results reach the domains on the main thread (Retrofit only knows that on Dalvik)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Retrofit builds one implementation of the AppService interface, and as a singleton it is
     * shared with the client above by every caller.
     */
    @Provides
    @Singleton
    AppService provideAppService(Retrofit retrofit) {
        return retrofit.create(AppService.class);
    }
}
