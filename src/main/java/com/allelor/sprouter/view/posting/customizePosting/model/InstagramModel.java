package com.allelor.sprouter.view.posting.customizePosting.model;

import java.util.ArrayList;

/**
 * The Instagram part of a customized post, as the customize screens collect it. network is
 * "instagram"; the screens never schedule it (isScheduled false). message is the network's own
 * text, media the URLs of its uploaded files (the list is kept, not copied). scheduledAt is the
 * chosen time as shown when the post is scheduled ("" otherwise), postTime the moment the post was
 * made ("yyyy-MM-dd HH:mm:ss").
 */
public class InstagramModel {

    String message;
    String network;
    ArrayList<String> media;
    String scheduledAt;
    boolean isScheduled;
    String postTime;

    public InstagramModel(String message, String network, ArrayList<String> media, String scheduledAt, boolean isScheduled, String postTime) {
        this.message = message;
        this.network = network;
        this.media = media;
        this.scheduledAt = scheduledAt;
        this.isScheduled = isScheduled;
        this.postTime = postTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public ArrayList<String> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<String> media) {
        this.media = media;
    }

    public String getScheduledAt() {
        return scheduledAt;
    }

    public void setScheduledAt(String scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    public boolean isScheduled() {
        return isScheduled;
    }

    public void setScheduled(boolean isScheduled) {
        this.isScheduled = isScheduled;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }
}
