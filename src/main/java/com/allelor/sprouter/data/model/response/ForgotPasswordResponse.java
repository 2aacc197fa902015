/*
 * Gson model holding the "message" returned by a forgot-password request.
 */
package com.allelor.sprouter.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {

    @SerializedName("message")
    public String message;
}
