package com.allelor.sprouter.view.feeds.instagram.model;

/**
 * One image or video of an Instagram post. media_image is the file's URL, media_type is
 * Instagram's type ("IMAGE", "VIDEO", "CAROUSEL_ALBUM"; the feed screens compare it with "VIDEO"
 * and "video"), thumbnail_url is the still shown for a video.
 */
public class MediaInstagramModel {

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
