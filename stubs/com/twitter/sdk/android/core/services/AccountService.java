// Stand-in for Twitter Kit's com.twitter.sdk.android.core.services.AccountService (Twitter Kit is not served
// here): account/verify_credentials of the signed-in account.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;

public interface AccountService {
    Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail);
}
