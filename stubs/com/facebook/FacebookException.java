// Stand-in for the Facebook SDK's com.facebook.FacebookException (the SDK's login and Graph API are replaced here).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
