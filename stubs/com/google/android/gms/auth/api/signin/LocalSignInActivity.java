// Part of the Google Sign-In stand-in (Google's account chooser needs Google Play services, which are not here):
// the screen GoogleSignInClient.getSignInIntent opens. It answers at once with the local Google account, the way
// the chooser answers when the device has a single account, or, with no connection, with a network error.
// Needs a manifest entry.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;

public class LocalSignInActivity extends Activity {

    static final String EXTRA_REQUEST_EMAIL = "local_sign_in.request_email";
    static final String EXTRA_ID = "local_sign_in.id";
    static final String EXTRA_EMAIL = "local_sign_in.email";
    static final String EXTRA_DISPLAY_NAME = "local_sign_in.display_name";
    static final String EXTRA_GIVEN_NAME = "local_sign_in.given_name";
    static final String EXTRA_FAMILY_NAME = "local_sign_in.family_name";
    static final String EXTRA_PHOTO_URL = "local_sign_in.photo_url";
    static final String EXTRA_STATUS = "local_sign_in.status";

    /** The local Google account. */
    public static final String ID = "110000000000000000001";
    public static final String EMAIL = "local.google.user@example.com";
    public static final String GIVEN_NAME = "Local";
    public static final String FAMILY_NAME = "Google User";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            result.putExtra(EXTRA_STATUS, CommonStatusCodes.NETWORK_ERROR);
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        result.putExtra(EXTRA_ID, ID);
        if (getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
            result.putExtra(EXTRA_EMAIL, EMAIL);
        }
        result.putExtra(EXTRA_DISPLAY_NAME, GIVEN_NAME + " " + FAMILY_NAME);
        result.putExtra(EXTRA_GIVEN_NAME, GIVEN_NAME);
        result.putExtra(EXTRA_FAMILY_NAME, FAMILY_NAME);
        setResult(RESULT_OK, result);
        finish();
    }
}
