package com.allelor.sprouter.data.model;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * A user as the follow endpoints return them (followers, followings, blocked users, follow and
 * unfollow replies). Unlike User, the JSON keys are snake_case (first_name...). follower_id is the
 * id of the follow relation itself, which accepting or rejecting a request refers to.
 *
 * FollowUser$$Parcelable reads and writes these package-private fields directly and calls new
 * FollowUser(), so the fields must stay non-private and the no-arg constructor must remain. The
 * Boolean flags are nullable, and null means not sent.
 */
@Parcel
public class FollowUser implements Serializable {

    String id;
    String first_name;
    String last_name;
    String username;
    String avatar;
    String bio;
    String website;
    String follower_id;
    Boolean verified_user;
    Boolean is_followed;
    Boolean is_following;
    Boolean is_request_recieved;
    Boolean is_request_sent;

    public FollowUser() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    /**
     * String.format prints a null part as "null", as User.getFullName does.
     */
    public String getFullName() {
        return String.format("%s %s", this.first_name, this.last_name);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFollower_id() {
        return follower_id;
    }

    public void setFollower_id(String follower_id) {
        this.follower_id = follower_id;
    }

    public Boolean getVerified_user() {
        return verified_user;
    }

    public void setVerified_user(Boolean verified_user) {
        this.verified_user = verified_user;
    }

    public Boolean is_followed() {
        return is_followed;
    }

    public void setIs_followed(Boolean is_followed) {
        this.is_followed = is_followed;
    }

    public Boolean is_following() {
        return is_following;
    }

    public void setIs_following(Boolean is_following) {
        this.is_following = is_following;
    }

    public Boolean is_request_recieved() {
        return is_request_recieved;
    }

    public void setIs_request_recieved(Boolean is_request_recieved) {
        this.is_request_recieved = is_request_recieved;
    }

    public Boolean is_request_sent() {
        return is_request_sent;
    }

    public void setIs_request_sent(Boolean is_request_sent) {
        this.is_request_sent = is_request_sent;
    }
}
