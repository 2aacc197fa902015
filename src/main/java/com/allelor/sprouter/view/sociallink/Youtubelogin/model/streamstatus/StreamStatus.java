/*
 * Forms one item of a stream status reply and wraps its JSON status object in a
 * StreamStatus_value.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.streamstatus;

import com.google.gson.annotations.SerializedName;

public class StreamStatus {


    /**
     * Bound to the JSON key status, so it is null when an item has no status object.
     */
    @SerializedName("status")
    StreamStatus_value status;

    public StreamStatus(StreamStatus_value status) {
        this.status = status;
    }

    public StreamStatus_value getStatus() {
        return status;
    }

    public void setStatus(StreamStatus_value status) {
        this.status = status;
    }
}
