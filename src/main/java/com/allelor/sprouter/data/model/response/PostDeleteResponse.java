package com.allelor.sprouter.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the post, scheduled-post and draft DELETE calls. PostService passes both fields into
 * PostDeleteEvent(message, flag), so flag false reports a delete the server refused.
 */
public class PostDeleteResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("flag")
    public boolean flag;
}
