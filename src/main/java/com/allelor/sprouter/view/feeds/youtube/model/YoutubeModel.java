package com.allelor.sprouter.view.feeds.youtube.model;

/**
 * One video of the user's YouTube channel (GET api/v2/youtubeFeeds/{offset}), also cached in the
 * Room table ytFeeds. The fields are the JSON keys and the table's columns; medias is the video's
 * thumbnail URL (replaced by a cached local file), video_id is what the player plays, and
 * embeddable is "1" when the video may be played inside the app.
 */
public class YoutubeModel {

    int id;
    String uuid;
    String user;
    String avatar;
    String channel_title;
    String message;
    String embeddable;
    String video_id;
    String medias;
    int views_count;
    int like_count;
    int comment_count;
    String created_at;

    public YoutubeModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChannel_title() {
        return channel_title;
    }

    public void setChannel_title(String channel_title) {
        this.channel_title = channel_title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEmbeddable() {
        return embeddable;
    }

    public void setEmbeddable(String embeddable) {
        this.embeddable = embeddable;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getMedias() {
        return medias;
    }

    public void setMedias(String medias) {
        this.medias = medias;
    }

    public int getViews_count() {
        return views_count;
    }

    public void setViews_count(int views_count) {
        this.views_count = views_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
