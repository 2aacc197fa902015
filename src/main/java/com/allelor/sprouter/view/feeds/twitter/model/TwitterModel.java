/*
 * Holds one tweet as plain mutable fields, with a no-argument constructor and a getter and setter
 * for each field, and does no checking or conversion of its own.
 */
package com.allelor.sprouter.view.feeds.twitter.model;

import java.util.List;

/**
 * One tweet of the user's Twitter feed (GET api/v2/twitterFeeds/{offset}), also cached in the Room
 * table twitterFeeds. The fields are the JSON keys and the table's columns; medias is stored as
 * JSON through TwitterFeedsDataConverter.
 */
public class TwitterModel {

    /**
     * Primitive, so it reads 0 rather than null until something sets it.
     */
    int id;
    String uuid;
    String user;
    String avatar;
    String message;
    String permalink;
    /**
     * Both counts are primitives, so a tweet whose counts were never set reads 0 retweets and 0
     * favorites, the same as a real zero.
     */
    int retweet_count;
    int favorite_count;
    /**
     * Kept as the text that was received; nothing here parses it into a date.
     */
    String created_at;
    String screen_name;
    /**
     * The place fields are independent strings and stay null when never set; nothing here keeps
     * the id and the name in step.
     */
    String place_id;
    String place_name;
    /**
     * Null until set. The getter and setter pass the same list object in and out, so changing the
     * returned list changes this tweet.
     */
    List<MediaTwitterModel> medias;

    /**
     * Leaves every field at its default (0 or null), so values arrive only through the setters or
     * direct access from this package.
     */
    public TwitterModel() {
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public int getRetweet_count() {
        return retweet_count;
    }

    public void setRetweet_count(int retweet_count) {
        this.retweet_count = retweet_count;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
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

    public List<MediaTwitterModel> getMedias() {
        return medias;
    }

    public void setMedias(List<MediaTwitterModel> medias) {
        this.medias = medias;
    }
}
