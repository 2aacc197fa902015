/*
 * Gson model holding the "access_token" value from a login response.
 */
package com.allelor.sprouter.data.model.response;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {

    @SerializedName("access_token")
    public String token;
}
