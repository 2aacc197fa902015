package com.allelor.sprouter.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST api/v2/mobileverify: whether the number was accepted, and the server's text.
 */
public class PhoneVerifyResponse {

    @SerializedName("flag")
    public boolean flag;

    @SerializedName("message")
    public String message;
}
