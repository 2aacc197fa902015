package com.allelor.sprouter.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * One item of GET api/v2/notifications. type says what happened ("follow_request", "follow",
 * "follow_accept", ...), user is who did it, follower_id is the follow relation that
 * accepting or rejecting a request refers to, and created_at is "yyyy-MM-dd'T'HH:mm:ss".
 *
 * Notification$$Parcelable reads and writes these package-private fields directly and calls new
 * Notification(); user goes through User$$Parcelable.
 */
@Parcel
public class Notification implements Serializable {

    String id;
    String type;
    User user;
    String follower_id;
    @SerializedName("created_at")
    String createdAt;

    public Notification() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getFollower_id() {
        return follower_id;
    }

    public void setFollower_id(String follower_id) {
        this.follower_id = follower_id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
