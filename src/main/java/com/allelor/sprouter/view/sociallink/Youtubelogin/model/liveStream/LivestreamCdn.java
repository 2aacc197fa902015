/*
 * Holds a live stream's ingestion settings as three strings that Gson writes under the keys
 * ingestionType, resolution and frameRate; this class checks none of the values.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream;

import com.google.gson.annotations.SerializedName;

/**
 * The "cdn" of a live stream to create, e.g. ingestion type "rtmp", resolution "720p" and frame
 * rate "30fps".
 */
public class LivestreamCdn {

    @SerializedName("ingestionType")
    String ingestionType;
    @SerializedName("resolution")
    String resolution;
    @SerializedName("frameRate")
    String frameRate;

    /**
     * The argument order is ingestion type, resolution, frame rate. All three are strings, so
     * swapping two of them still compiles.
     */
    public LivestreamCdn(String ingestionType, String resolution, String frameRate) {
        this.ingestionType = ingestionType;
        this.resolution = resolution;
        this.frameRate = frameRate;
    }

    public String getIngestionType() {
        return ingestionType;
    }

    public void setIngestionType(String ingestionType) {
        this.ingestionType = ingestionType;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(String frameRate) {
        this.frameRate = frameRate;
    }
}
