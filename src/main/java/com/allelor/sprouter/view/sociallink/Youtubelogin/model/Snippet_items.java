package com.allelor.sprouter.view.sociallink.Youtubelogin.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "snippet" of a channel in the channels list; its title is the channel's name.
 */
public class Snippet_items {

    @SerializedName("title")
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
