/*
 * Retrofit call whose leading slash makes /v2/me replace any path in the base URL; the
 * Authorization header goes through unchanged.
 */
package com.allelor.sprouter.view.sociallink.linkedinlogin;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface LinkedInAPIService {
    @GET("/v2/me")
    Call<JsonElement> getUser(@Header("Authorization") String auth);
}
