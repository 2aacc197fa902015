package com.allelor.sprouter.view.chat.notifications;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the services outside the app's backend (the push sender, Instagram's graph,
 * LinkedIn, YouTube), one per base URL, reading JSON with Gson.
 *
 * The setting outside_api_url (a string resource) can send them all to one other address: when it
 * is set, the base URL "https://graph.instagram.com/" becomes outside_api_url +
 * "graph.instagram.com/", and "https://www.googleapis.com/youtube/v3/" becomes outside_api_url +
 * "www.googleapis.com/youtube/v3/". Empty means the services' own addresses.
 */
public class Client {

    private static final Map<String, Retrofit> clients = new HashMap<>();

    /**
     * Forgets the clients built so far, so the next getClient builds a new one from the current
     * setting.
     */
    public static synchronized void setClient() {
        clients.clear();
    }

    /**
     * The client for baseUrl, which must end in "/". Each base URL keeps its own client, so a call
     * without setClient() first never gets another service's client.
     */
    public static synchronized Retrofit getClient(String baseUrl) {
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(resolve(baseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views, so they run on the main thread (on any JVM, not only
                    // on a device).
                    .callbackExecutor(main::post)
                    .build();
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * The address that a service's URL is reached at: the URL itself, or, when outside_api_url is
     * set, that address followed by the URL's host, path and query (e.g.
     * "https://verify.twilio.com/v2/Services/VA1/Verifications" becomes outside_api_url +
     * "verify.twilio.com/v2/Services/VA1/Verifications").
     */
    public static String resolve(String url) {
        String outside = SprouterApplication.get().getString(R.string.outside_api_url);
        HttpUrl parsed = HttpUrl.parse(url);
        HttpUrl stand = TextUtils.isEmpty(outside) ? null : HttpUrl.parse(outside);
        // A URL on the same host as the setting (e.g. a stand-in's own address) is left as it is.
        if (stand == null || parsed == null || parsed.host().equals(stand.host())) {
            return url;
        }
        String tail = parsed.host() + parsed.encodedPath();
        if (parsed.encodedQuery() != null) {
            tail += "?" + parsed.encodedQuery();
        }
        return outside + tail;
    }
}
