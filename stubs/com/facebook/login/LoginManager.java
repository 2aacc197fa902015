// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (Facebook's login page cannot be reached here): a
// sign-in is answered with the local Facebook account (com.facebook.LocalFacebookAccount) instead of Facebook's
// dialog, granted the permissions asked for. The answer goes, on the main thread, to the callback registered last;
// the read and publish requests made together (as the app makes them) end in one sign-in. Without a connection the
// sign-in fails as the SDK's login dialog does, with the error "CONNECTION_FAILURE: CONNECTION_FAILURE".
package com.facebook.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LocalFacebookAccount;
import com.facebook.Profile;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class LoginManager {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final LoginManager INSTANCE = new LoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> requested = new LinkedHashSet<>();
    private FacebookCallback<LoginResult> callback;
    private boolean pending;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logInWithPublishPermissions(Fragment fragment, Collection<String> permissions) {
        logIn(permissions);
    }

    public synchronized void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private synchronized void logIn(Collection<String> permissions) {
        if (permissions != null) {
            requested.addAll(permissions);
        }
        if (!pending) {
            pending = true;
            mainHandler.post(this::complete);
        }
    }

    private void complete() {
        if (!connected()) {
            FacebookCallback<LoginResult> target;
            synchronized (this) {
                pending = false;
                requested.clear();
                target = callback;
            }
            if (target != null) {
                target.onError(new FacebookException("CONNECTION_FAILURE: CONNECTION_FAILURE"));
            }
            return;
        }
        FacebookCallback<LoginResult> target;
        LoginResult result;
        synchronized (this) {
            pending = false;
            Set<String> granted = LocalFacebookAccount.grant(requested);
            requested.clear();
            long now = System.currentTimeMillis();
            AccessToken token = new AccessToken("EAA" + UUID.randomUUID().toString().replace("-", ""),
                    FacebookSdk.getApplicationId(), LocalFacebookAccount.USER_ID, granted,
                    new Date(now + 60 * DAY), new Date(now + 90 * DAY));
            AccessToken.setCurrentAccessToken(token);
            Profile.setCurrentProfile(new Profile(LocalFacebookAccount.USER_ID, LocalFacebookAccount.NAME));
            result = new LoginResult(token, granted, Collections.emptySet());
            target = callback;
        }
        if (target != null) {
            target.onSuccess(result);
        }
    }

    private static boolean connected() {
        ConnectivityManager manager = (ConnectivityManager) FacebookSdk.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
