/*
 * Forms the innermost level of a checkStreamStatus reply. It keeps streamStatus as a raw string
 * read from items[].status.streamStatus.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.streamstatus;

import com.google.gson.annotations.SerializedName;

public class StreamStatus_value {

    /**
     * The string is stored as returned, so comparisons against it must match the API's exact
     * spelling.
     */
    @SerializedName("streamStatus")
    String streamStatus;

    public StreamStatus_value(String streamStatus) {
        this.streamStatus = streamStatus;
    }

    public String getStreamStatus() {
        return streamStatus;
    }

    public void setStreamStatus(String streamStatus) {
        this.streamStatus = streamStatus;
    }
}
