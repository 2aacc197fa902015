/*
 * Forms the top level of a checkStreamStatus reply. The items list holds one StreamStatus for each
 * stream matched by the id query.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.streamstatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamResponseBody {
    /**
     * This annotation still binds the field below even with a blank line between them. The list
     * stays null when items is absent.
     */
    @SerializedName("items")

    List<StreamStatus> items;

    public StreamResponseBody(List<StreamStatus> items) {
        this.items = items;
    }

    public List<StreamStatus> getItems() {
        return items;
    }

    public void setItems(List<StreamStatus> items) {
        this.items = items;
    }
}
