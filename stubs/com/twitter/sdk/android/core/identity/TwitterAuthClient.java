// Stand-in for Twitter Kit's com.twitter.sdk.android.core.identity.TwitterAuthClient (Twitter Kit is not served
// here): Twitter's sign-in page cannot be reached, so authorize answers with the local account of TwitterCore
// and requestEmail with that account's address. Answers arrive on the main thread, as from the real sign-in.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback<TwitterSession> pending;

    public TwitterAuthClient() {
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        if (pending != null) {
            callback.failure(new TwitterException("Authorize already in progress"));
            return;
        }
        pending = callback;
        mainHandler.post(() -> {
            Callback<TwitterSession> current = pending;
            pending = null;
            if (current != null) {
                current.success(new Result<>(TwitterCore.getInstance().localSession(), null));
            }
        });
    }

    public void cancelAuthorize() {
        pending = null;
    }

    public void requestEmail(TwitterSession session, Callback<String> callback) {
        mainHandler.post(() -> {
            if (session == null) {
                callback.failure(new TwitterException("No session"));
            } else {
                callback.success(new Result<>(session.getUserName() + "@example.com", null));
            }
        });
    }

    /**
     * The stand-in's sign-in does not go through an activity, so there is no result to read.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
