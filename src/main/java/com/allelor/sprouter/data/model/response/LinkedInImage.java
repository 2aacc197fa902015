/*
 * Gson model for an image response: its "url", a server "message" and a "meta" block.
 */
package com.allelor.sprouter.data.model.response;

import com.google.gson.annotations.SerializedName;

public class LinkedInImage {

    @SerializedName("url")
    public String url;

    @SerializedName("message")
    String message;

    @SerializedName("meta")
    public Meta meta;
}
