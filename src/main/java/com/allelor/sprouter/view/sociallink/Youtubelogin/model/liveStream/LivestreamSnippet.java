/*
 * Holds the title and description that Gson writes into the snippet object of a live stream
 * request. The constructor sets both, and the setters can change them afterwards.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream;

import com.google.gson.annotations.SerializedName;

/**
 * The "snippet" of a live stream to create.
 */
public class LivestreamSnippet {

    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;

    public LivestreamSnippet(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
