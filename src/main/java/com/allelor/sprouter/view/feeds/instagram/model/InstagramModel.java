/*
 * Holds one Instagram post as plain mutable fields, with a no-argument constructor and a getter
 * and setter for each field, and does no checking or conversion of its own.
 */
package com.allelor.sprouter.view.feeds.instagram.model;

import java.util.List;

/**
 * One post of the user's Instagram feed (GET api/v2/instagramFeeds/{offset}), also cached in the
 * Room table instaFeeds. The fields are the JSON keys and the table's columns; medias is stored as
 * JSON through InstaFeedsDataConverter.
 */
public class InstagramModel {

    /**
     * Primitive, so it reads 0 rather than null until something sets it.
     */
    int id;
    String uuid;
    String user;
    String avatar;
    String account_name;
    String message;
    String permalink;
    /**
     * Kept as the text that was received; nothing here parses it into a date.
     */
    String created_at;
    /**
     * Null until set. The getter and setter pass the same list object in and out, so a caller that
     * changes the returned list changes this post.
     */
    List<MediaInstagramModel> medias;

    /**
     * Leaves every field at its default (0 or null), so values arrive only through the setters or
     * direct access from this package.
     */
    public InstagramModel() {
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

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<MediaInstagramModel> getMedias() {
        return medias;
    }

    public void setMedias(List<MediaInstagramModel> medias) {
        this.medias = medias;
    }
}
