// Stand-in for com.google.android.youtube.player.YouTubeStandalonePlayer (the YouTube Android Player API is not
// served, and its player lives in the YouTube app): the intent it makes opens the video's watch page at the start
// time instead, for whatever handles it (the YouTube app or a browser). The developer key is not checked; autoplay
// and lightbox have no equivalent on a web page.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        if (videoId == null) {
            throw new NullPointerException("videoId cannot be null");
        }
        Uri.Builder uri = Uri.parse("https://www.youtube.com/watch").buildUpon()
                .appendQueryParameter("v", videoId);
        if (timeMillis >= 1000) {
            uri.appendQueryParameter("t", (timeMillis / 1000) + "s");
        }
        return new Intent(Intent.ACTION_VIEW, uri.build());
    }
}
