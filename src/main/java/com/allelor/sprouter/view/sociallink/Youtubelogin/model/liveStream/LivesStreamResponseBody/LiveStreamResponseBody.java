/*
 * Holds the reply of createLiveStream, which is also the type bindBroadcast's reply is read into.
 * It keeps the stream id, later passed to bindBroadcast and checkStreamStatus, and the cdn section
 * with its ingestion details.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream.LivesStreamResponseBody;

import com.google.gson.annotations.SerializedName;

public class LiveStreamResponseBody {
    /**
     * The JSON key id is stored here as stream_id.
     */
    @SerializedName("id")
    String stream_id;
    @SerializedName("cdn")
    Cdn cdn_info;

    public LiveStreamResponseBody(String stream_id, Cdn cdn_info) {
        this.stream_id = stream_id;
        this.cdn_info = cdn_info;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public Cdn getCdn_info() {
        return cdn_info;
    }

    public void setCdn_info(Cdn cdn_info) {
        this.cdn_info = cdn_info;
    }
}
