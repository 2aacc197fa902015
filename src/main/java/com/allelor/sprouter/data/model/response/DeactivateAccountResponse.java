/*
 * Gson model holding the server's "message" for an account deactivation.
 */
package com.allelor.sprouter.data.model.response;

import com.google.gson.annotations.SerializedName;

public class DeactivateAccountResponse {

    @SerializedName("message")
    public String message;
}
