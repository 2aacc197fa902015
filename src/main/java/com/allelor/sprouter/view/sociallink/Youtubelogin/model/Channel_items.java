/*
 * Holds one entry of the channel items array: the channel id and its snippet object, each read
 * through its annotated JSON key.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model;

import com.google.gson.annotations.SerializedName;

public class Channel_items {

    @SerializedName("id")
    String id;
    /**
     * The JSON key snippet fills this field even though its Java name differs.
     */
    @SerializedName("snippet")
    Snippet_items snippet_items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Snippet_items getSnippet_items() {
        return snippet_items;
    }

    public void setSnippet_items(Snippet_items snippet_items) {
        this.snippet_items = snippet_items;
    }
}
