package com.allelor.sprouter.view.sociallink.instagramlogin;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of graph.instagram.com/access_token (the long-lived token exchange); the app reads
 * only the token.
 */
public class InstagramTokenModel {

    @SerializedName("access_token")
    String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
