// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Twitter (Twitter Kit is not served here): keeps the
// configuration of the last initialize call; nothing is contacted.
package com.twitter.sdk.android.core;

public class Twitter {
    private static volatile TwitterConfig config;

    private Twitter() {
    }

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
        if (twitterConfig.logger != null && twitterConfig.debug) {
            twitterConfig.logger.d("Twitter", "Twitter Kit stand-in initialized");
        }
    }

    static TwitterConfig getConfig() {
        return config;
    }
}
