// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn (the served play-services
// sign-in needs Google Play services and Google's servers, which are not here): the client, and the account a
// LocalSignInActivity result carries.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** Status code of a sign-in the user cancelled (GoogleSignInStatusCodes.SIGN_IN_CANCELLED). */
    private static final int SIGN_IN_CANCELLED = 12501;

    static volatile GoogleSignInAccount signedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(LocalSignInActivity.EXTRA_ID)) {
            int status = data == null ? SIGN_IN_CANCELLED : data.getIntExtra(LocalSignInActivity.EXTRA_STATUS, SIGN_IN_CANCELLED);
            return Tasks.forException(new ApiException(new Status(status)));
        }
        String photo = data.getStringExtra(LocalSignInActivity.EXTRA_PHOTO_URL);
        GoogleSignInAccount account = new GoogleSignInAccount(
                data.getStringExtra(LocalSignInActivity.EXTRA_ID),
                data.getStringExtra(LocalSignInActivity.EXTRA_EMAIL),
                data.getStringExtra(LocalSignInActivity.EXTRA_DISPLAY_NAME),
                data.getStringExtra(LocalSignInActivity.EXTRA_GIVEN_NAME),
                data.getStringExtra(LocalSignInActivity.EXTRA_FAMILY_NAME),
                photo == null ? null : Uri.parse(photo));
        signedIn = account;
        return Tasks.forResult(account);
    }
}
