// Stand-in for Twitter Kit's com.twitter.sdk.android.core.DefaultLogger (Twitter Kit is not served here): writes
// the kit's messages to logcat at or above the given android.util.Log level.
package com.twitter.sdk.android.core;

import android.util.Log;

public class DefaultLogger implements Logger {
    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void d(String tag, String message) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }
}
