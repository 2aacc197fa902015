package com.allelor.sprouter.view.feeds.facebook.model;

import java.util.List;

/**
 * One post of the user's Facebook feed (GET api/v2/facebookFeeds/{offset}), also cached in the Room
 * table fbFeeds. The fields are the JSON keys and the table's columns; uuid is the Sprouter user
 * the post belongs to, user and avatar the poster as Facebook shows them. medias is stored as JSON
 * through FbFeedsDataConverter, and the feed screen swaps its URLs for cached local files.
 */
public class FacebookModel {

    int id;
    String uuid;
    String user;
    String avatar;
    String page_name;
    String message;
    String story;
    String permalink;
    int like_count;
    int comment_count;
    int share_count;
    String created_at;
    String place_id;
    String place_name;
    String place_country;
    List<MediaFacebookModel> medias;

    public FacebookModel() {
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

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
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

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public String getPlace_country() {
        return place_country;
    }

    public void setPlace_country(String place_country) {
        this.place_country = place_country;
    }

    public List<MediaFacebookModel> getMedias() {
        return medias;
    }

    public void setMedias(List<MediaFacebookModel> medias) {
        this.medias = medias;
    }
}
