/*
 * Serves as the status part of a broadcast request and carries only privacyStatus as a plain
 * string. The value is passed through unchecked, so the caller must supply one the API accepts.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.broadcast;

import com.google.gson.annotations.SerializedName;

public class BroadcastStatus {
    @SerializedName("privacyStatus")
    String privacyStatus;

    public String getPrivacyStatus() {
        return privacyStatus;
    }

    public void setPrivacyStatus(String privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public BroadcastStatus(String privacyStatus) {
        this.privacyStatus = privacyStatus;
    }
}
