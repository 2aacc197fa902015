/*
 * Serves as the request body for createBroadcastEvent and turns into a JSON object with snippet
 * and status keys. The constructor sets both parts at once. Under Gson's default settings a null
 * part is left out of the JSON rather than written as null.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.broadcast;

import com.google.gson.annotations.SerializedName;

public class BroadcastRequestBody {

    @SerializedName("snippet")
    BroadcastSnippet snippet;
    @SerializedName("status")
    BroadcastStatus status;

    public BroadcastRequestBody(BroadcastSnippet snippet, BroadcastStatus status) {
        this.snippet = snippet;
        this.status = status;
    }

    public BroadcastSnippet getSnippet() {
        return snippet;
    }

    public void setSnippet(BroadcastSnippet snippet) {
        this.snippet = snippet;
    }

    public BroadcastStatus getStatus() {
        return status;
    }

    public void setStatus(BroadcastStatus status) {
        this.status = status;
    }
}
