package com.allelor.sprouter.data.model;

import java.io.Serializable;

/**
 * One image or video of a post: media is its URL, thumbnail_url the still shown for a video (null
 * for an image). Stored as JSON in Room (PhMediaDataConverter) and passed in Bundles, hence
 * Serializable.
 */
public class Media implements Serializable {

    String media;
    String thumbnail_url;

    public Media() {
    }

    public Media(String media) {
        this.media = media;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }
}
