/*
 * Holds the cdn section of a createLiveStream reply and keeps only ingestionInfo. Gson skips any
 * other cdn keys in the JSON.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.liveStream.LivesStreamResponseBody;

import com.google.gson.annotations.SerializedName;

public class Cdn {
    @SerializedName("ingestionInfo")
    IngestionInfo ingestionInfo;

    /**
     * Gson can build this class without running the constructor, so this is only for creating
     * instances by hand.
     */
    public Cdn(IngestionInfo ingestionInfo) {
        this.ingestionInfo = ingestionInfo;
    }

    public IngestionInfo getIngestionInfo() {
        return ingestionInfo;
    }

    public void setIngestionInfo(IngestionInfo ingestionInfo) {
        this.ingestionInfo = ingestionInfo;
    }
}
