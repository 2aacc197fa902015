// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Logger (Twitter Kit is not served here): where the kit's
// messages go.
package com.twitter.sdk.android.core;

public interface Logger {
    void d(String tag, String message);
}
