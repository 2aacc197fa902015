/*
 * Holds one Pinterest pin as plain mutable fields, with a no-argument constructor and a getter and
 * setter for each field, and does no checking or conversion of its own.
 */
package com.allelor.sprouter.view.feeds.pinterest.model;

/**
 * One pin of the user's Pinterest feed (GET api/v2/pinterestFeeds/{offset}); the Room table
 * pinterestFeeds has the same columns. medias is the pin's single image or video URL (a video ends
 * in ".mp4").
 */
public class pinterestModel {

    /**
     * Primitive, so it reads 0 rather than null until something sets it.
     */
    int id;
    String uuid;
    String user;
    String avatar;
    String board_name;
    String message;
    String permalink;
    /**
     * Both counts are primitives: a pin with no value set reads 0 saves and 0 comments, which
     * cannot be told apart from a real zero.
     */
    int saves_count;
    int comments_count;
    /**
     * Kept as the text that was received; nothing here parses it into a date.
     */
    String created_at;
    /**
     * A single string rather than a list, unlike the Instagram and Twitter models, so a pin
     * carries at most one media address.
     */
    String medias;

    /**
     * Leaves every field at its default (0 or null), so values arrive only through the setters or
     * direct access from this package.
     */
    public pinterestModel() {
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

    public String getBoard_name() {
        return board_name;
    }

    public void setBoard_name(String board_name) {
        this.board_name = board_name;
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

    public int getSaves_count() {
        return saves_count;
    }

    public void setSaves_count(int saves_count) {
        this.saves_count = saves_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMedias() {
        return medias;
    }

    public void setMedias(String medias) {
        this.medias = medias;
    }
}
