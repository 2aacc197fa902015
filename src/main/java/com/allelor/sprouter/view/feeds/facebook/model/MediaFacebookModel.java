package com.allelor.sprouter.view.feeds.facebook.model;

/**
 * One image or video of a Facebook feed post. media is the image URL (or the video's URL),
 * media_type is "video" for a video, and thumbnail_url is the still shown for a video.
 */
public class MediaFacebookModel {

    String media;
    String media_type;
    String thumbnail_url;

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }
}
