/*
 * Carries the title, description and scheduled start of a broadcast for Gson to write into the
 * request body. Each @SerializedName pins the JSON key to the field's current name, so renaming a
 * field leaves the wire format unchanged.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.broadcast;

import com.google.gson.annotations.SerializedName;

/**
 * The "snippet" of a broadcast to create. scheduledStartTime is an ISO 8601 date-time, e.g.
 * "2021-3-9T14:05:07+05:00".
 */
public class BroadcastSnippet {

    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;
    /**
     * Held as text and passed through unchanged; nothing here parses or checks it, so the caller
     * supplies the full date-time with its offset.
     */
    @SerializedName("scheduledStartTime")
    String scheduledStartTime;

    public BroadcastSnippet(String title, String description, String scheduledStartTime) {
        this.title = title;
        this.description = description;
        this.scheduledStartTime = scheduledStartTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScheduledStartTime() {
        return scheduledStartTime;
    }

    public void setScheduledStartTime(String scheduledStartTime) {
        this.scheduledStartTime = scheduledStartTime;
    }
}
