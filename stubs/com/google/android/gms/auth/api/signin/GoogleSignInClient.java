// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInClient (the served play-services
// sign-in needs Google Play services and Google's servers, which are not here): the sign-in intent opens
// LocalSignInActivity, which answers with the local Google account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(context, LocalSignInActivity.class);
        intent.putExtra(LocalSignInActivity.EXTRA_REQUEST_EMAIL, options.isEmailRequested());
        return intent;
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedIn = null;
        return Tasks.forResult(null);
    }
}
