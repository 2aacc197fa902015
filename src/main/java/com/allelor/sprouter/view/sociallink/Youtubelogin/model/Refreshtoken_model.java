package com.allelor.sprouter.view.sociallink.Youtubelogin.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of Google's token endpoint to a refresh_token grant; the app reads only the new
 * access token.
 */
public class Refreshtoken_model {

    @SerializedName("access_token")
    String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
