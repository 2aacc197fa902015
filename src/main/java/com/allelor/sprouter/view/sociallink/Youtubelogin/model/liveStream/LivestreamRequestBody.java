/*
 * Serves as the request body for createLiveStream, built once from its two parts and written out
 * under the JSON keys snippet and cdn.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream;

import com.google.gson.annotations.SerializedName;

public class LivestreamRequestBody {

    /**
     * Sent under the JSON key snippet. Under Gson's default settings it is left out of the request
     * if null.
     */
    @SerializedName("snippet")
    LivestreamSnippet livestreamSnippet;
    /**
     * Sent under the JSON key cdn. As with the snippet, a null value is omitted rather than sent
     * as null.
     */
    @SerializedName("cdn")
    LivestreamCdn livestreamCdn;

    public LivestreamRequestBody(LivestreamSnippet livestreamSnippet, LivestreamCdn livestreamCdn) {
        this.livestreamSnippet = livestreamSnippet;
        this.livestreamCdn = livestreamCdn;
    }

    public LivestreamSnippet getLivestreamSnippet() {
        return livestreamSnippet;
    }

    public void setLivestreamSnippet(LivestreamSnippet livestreamSnippet) {
        this.livestreamSnippet = livestreamSnippet;
    }

    public LivestreamCdn getLivestreamCdn() {
        return livestreamCdn;
    }

    public void setLivestreamCdn(LivestreamCdn livestreamCdn) {
        this.livestreamCdn = livestreamCdn;
    }
}
