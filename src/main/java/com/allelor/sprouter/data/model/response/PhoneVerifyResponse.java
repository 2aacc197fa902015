package com.allelor.sprouter.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST api/v2/mobileverify: whether the number was accepted, the server's text and the
 * verification service's id.
 */
public class PhoneVerifyResponse {

    @SerializedName("flag")
    public boolean flag;

    @SerializedName("message")
    public String message;

    /** The verification service's id that the code check is sent under. */
    @SerializedName("sid")
    public String sid;
}
