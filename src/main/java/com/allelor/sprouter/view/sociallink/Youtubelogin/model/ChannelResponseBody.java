/*
 * Holds the reply of getChannelinfo, whose JSON items array is read into a list of Channel_items.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelResponseBody {


    /**
     * Stays null when the reply has no items key, so check it before indexing.
     */
    @SerializedName("items")
    List<Channel_items> items;

    public List<Channel_items> getItems() {
        return items;
    }

    public void setItems(List<Channel_items> items) {
        this.items = items;
    }

    public ChannelResponseBody(List<Channel_items> items) {
        this.items = items;
    }
}
