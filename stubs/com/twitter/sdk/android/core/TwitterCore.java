// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterCore (Twitter Kit is not served here): hands out
// the API client of a session. It also keeps the local account that sign-ins answer with (Twitter's servers
// cannot be reached here): one account per process, with a made-up token.
package com.twitter.sdk.android.core;

import java.security.SecureRandom;

public class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();

    private TwitterSession localSession;

    private TwitterCore() {
    }

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public TwitterApiClient getApiClient(TwitterSession session) {
        return new TwitterApiClient(session);
    }

    /**
     * The session of the local account; the same one for every sign-in of the process.
     */
    public synchronized TwitterSession localSession() {
        if (localSession == null) {
            SecureRandom random = new SecureRandom();
            long userId = 1000000L + random.nextInt(9000000);
            localSession = new TwitterSession(
                    new TwitterAuthToken(userId + "-" + hex(random, 20), hex(random, 22)),
                    userId, "local_twitter_" + userId % 10000);
        }
        return localSession;
    }

    private static String hex(SecureRandom random, int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        StringBuilder text = new StringBuilder();
        for (byte b : buffer) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
