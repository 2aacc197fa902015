package com.allelor.sprouter.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST api/v2/emailverify. AuthService passes both fields straight into
 * EmailVerifyEvent(flag, message).
 */
public class EmailVerifyResponse {

    @SerializedName("flag")
    public boolean flag;

    @SerializedName("message")
    public String message;
}
