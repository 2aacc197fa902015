// Stand-in for the Facebook SDK's com.facebook.CallbackManager (the SDK's login and Graph API are replaced here): the
// login answers without an activity (see login.LoginManager), so there is never a result of its own to route.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
