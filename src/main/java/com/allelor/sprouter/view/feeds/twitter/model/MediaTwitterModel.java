package com.allelor.sprouter.view.feeds.twitter.model;

/**
 * One image or video of a tweet. media_image is the file's URL, media_type is "video" for a
 * video (or "photo", "animated_gif"), thumbnail_url is the still shown for a video.
 */
public class MediaTwitterModel {

    String media_image;
    String media_type;
    String thumbnail_url;

    public String getMedia_image() {
        return media_image;
    }

    public void setMedia_image(String media_image) {
        this.media_image = media_image;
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
