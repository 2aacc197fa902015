/*
 * initiate and resend follow the same steps on the worker thread: find the server address, read
 * the account key, send the request, then turn the answer into a listener call. The executor is
 * static and single-threaded, so requests from all Verification instances run one at a time, in
 * the order they were submitted. Any exception thrown in those steps, including a missing setting
 * or an error answer, ends in onInitiationFailed.
 */
package com.msg91.sendotpandroid.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.msg91.sendotpandroid.library.internal.ApiService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One SMS verification through the SendOTP server: initiate() asks it to text the code to the
 * number, resend(type) asks again ("voice" for a call, "text" for another SMS). The server address
 * is the app's string setting sendotp_base_url (scheme and host, e.g. "http://127.0.0.1:18080"),
 * the account key the manifest meta-data "sendotp.key". Requests run off the main thread; the
 * listener hears the outcome on the main thread. The server answers
 * {"type": "success"|"error", "message": ...}.
 */
public class Verification {

    static final String BASE_URL_SETTING = "sendotp_base_url";
    static final String AUTH_KEY_META_DATA = "sendotp.key";

    /**
     * Daemon threads keep a pending request from holding the process open; the shared executor is
     * never shut down.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SendOTP");
        thread.setDaemon(true);
        return thread;
    });

    private final SendOTPConfig config;
    private final VerificationListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    Verification(SendOTPConfig config, VerificationListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public void initiate() {
        EXECUTOR.execute(() -> {
            try {
                ApiService apiService = apiService();
                String authKey = authKey();
                String response = apiService.generateRequest(config, authKey, null, config.getContext().getPackageName());
                deliver(response);
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    public void resend(String retryType) {
        EXECUTOR.execute(() -> {
            try {
                ApiService apiService = apiService();
                String authKey = authKey();
                String response = apiService.resendRequest(config, retryType, authKey, config.getContext().getPackageName(), null);
                deliver(response);
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    /**
     * A success answer posts onInitiated with its message. Any other type, including a missing
     * one, throws the message so the caller's catch hands it to fail. For example,
     * {"type":"error","message":"invalid number"} reaches onInitiationFailed as an
     * IllegalStateException whose message is "invalid number". Text that is not JSON also fails,
     * with a JSONException.
     */
    private void deliver(String response) throws JSONException {
        if (response == null) {
            throw new IllegalStateException("No answer from the SendOTP server");
        }
        JSONObject json = new JSONObject(response);
        String message = json.optString("message");
        if ("success".equals(json.optString("type"))) {
            mainHandler.post(() -> listener.onInitiated(message));
        } else {
            throw new IllegalStateException(message);
        }
    }

    private void fail(Exception e) {
        mainHandler.post(() -> listener.onInitiationFailed(e));
    }

    private ApiService apiService() {
        Context context = config.getContext();
        // getIdentifier looks the setting up by name in the app's own package and returns 0 when
        // no such string resource exists.
        int id = context.getResources().getIdentifier(BASE_URL_SETTING, "string", context.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("The string setting " + BASE_URL_SETTING + " is missing");
        }
        Uri base = Uri.parse(context.getString(id));
        return new ApiService(context, base.getEncodedAuthority(), "https".equals(base.getScheme()));
    }

    private String authKey() throws PackageManager.NameNotFoundException {
        Context context = config.getContext();
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData;
        // metaData is null when the manifest declares no meta-data at all. An empty key is refused
        // the same way as an absent one.
        String key = metaData == null ? null : metaData.getString(AUTH_KEY_META_DATA);
        if (key == null || key.isEmpty()) {
            throw new IllegalStateException("The manifest meta-data " + AUTH_KEY_META_DATA + " is missing");
        }
        return key;
    }
}
