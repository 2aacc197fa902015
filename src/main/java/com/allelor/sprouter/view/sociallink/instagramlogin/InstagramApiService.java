/*
 * Retrofit endpoints whose paths have no leading slash, so both resolve against the base URL given
 * when the service is built. One sends grant_type, client_secret and access_token to access_token.
 */
package com.allelor.sprouter.view.sociallink.instagramlogin;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InstagramApiService {
    @GET("access_token")
    Call<InstagramTokenModel> getLongliveToken(@Query("grant_type") String grandType, @Query("client_secret") String clientSecret, @Query("access_token") String accessToken);

    /**
     * The fields query picks which properties of the account the response carries; Gson maps them
     * into InstagramUserModel.
     */
    @GET("me")
    Call<InstagramUserModel> getMedia(@Query("fields") String fields,
                                      @Query("access_token") String accessToken);
}
