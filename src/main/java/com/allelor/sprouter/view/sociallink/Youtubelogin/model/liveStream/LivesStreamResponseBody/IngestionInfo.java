package com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream.LivesStreamResponseBody;

import com.google.gson.annotations.SerializedName;

/**
 * cdn.ingestionInfo of a created live stream: the stream name is the stream key that the encoder
 * sends to the ingestion address.
 */
public class IngestionInfo {

    @SerializedName("streamName")
    String streamName;

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }
}
