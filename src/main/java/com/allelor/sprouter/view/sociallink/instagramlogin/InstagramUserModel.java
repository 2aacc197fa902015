/*
 * Receives the user profile that Gson reads from the JSON answer. A field missing from the answer
 * stays null, so callers must allow for a null id or username.
 */
package com.allelor.sprouter.view.sociallink.instagramlogin;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of graph.instagram.com/me with fields "id,username".
 */
public class InstagramUserModel {

    @SerializedName("id")
    String id;
    @SerializedName("username")
    String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
