// Stand-in for the Spotify Android auth SDK's com.spotify.sdk.android.authentication.AuthenticationClient (the old
// auth package is not served here, and Spotify's accounts service can't be reached): openLoginActivity signs in at
// once and answers as the SDK's login activity does, through the calling activity's onActivityResult with the given
// request code and RESULT_OK (posted to the main looper); a TOKEN request gets a fresh made-up access token. The app's
// client id, redirect URI and scopes are not checked. getResponse reads that answer back.
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;

public class AuthenticationClient {

    static final String EXTRA_AUTH_RESPONSE = "EXTRA_AUTH_RESPONSE";
    private static final String KEY_TYPE = "type";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    private AuthenticationClient() {
    }

    public static void openLoginActivity(Activity contextActivity, int requestCode, AuthenticationRequest request) {
        if (contextActivity == null || request == null) {
            throw new IllegalArgumentException("Context activity or request can't be null");
        }
        Bundle response = new Bundle();
        if (request.getResponseType() == AuthenticationResponse.Type.TOKEN) {
            response.putString(KEY_TYPE, AuthenticationResponse.Type.TOKEN.name());
            response.putString(KEY_ACCESS_TOKEN, newToken());
        } else {
            // The stand-in signs in for tokens only.
            response.putString(KEY_TYPE, AuthenticationResponse.Type.ERROR.name());
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_AUTH_RESPONSE, response);
        new Handler(Looper.getMainLooper()).post(() -> deliver(contextActivity, requestCode, data));
    }

    public static AuthenticationResponse getResponse(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new AuthenticationResponse(AuthenticationResponse.Type.EMPTY, null);
        }
        Bundle response = intent.getBundleExtra(EXTRA_AUTH_RESPONSE);
        if (response == null) {
            return new AuthenticationResponse(AuthenticationResponse.Type.EMPTY, null);
        }
        AuthenticationResponse.Type type;
        try {
            type = AuthenticationResponse.Type.valueOf(response.getString(KEY_TYPE));
        } catch (RuntimeException e) {
            type = AuthenticationResponse.Type.UNKNOWN;
        }
        return new AuthenticationResponse(type, type == AuthenticationResponse.Type.TOKEN ? response.getString(KEY_ACCESS_TOKEN) : null);
    }

    /**
     * The login activity's result goes to the activity that opened it, as startActivityForResult
     * results do.
     */
    private static void deliver(Activity activity, int requestCode, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newToken() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder("BQ");
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }
}
