// Stand-in for the Facebook SDK's com.facebook.FacebookCallback (the SDK's login and Graph API are replaced here).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
