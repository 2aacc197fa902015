// Stand-in for the Spotify Android auth SDK's com.spotify.sdk.android.authentication.AuthenticationResponse (the old
// auth package is not served here): the answer of a sign-in, read back with AuthenticationClient.getResponse.
package com.spotify.sdk.android.authentication;

public class AuthenticationResponse {

    public enum Type {
        TOKEN, CODE, ERROR, EMPTY, UNKNOWN
    }

    private final Type type;
    private final String accessToken;

    AuthenticationResponse(Type type, String accessToken) {
        this.type = type;
        this.accessToken = accessToken;
    }

    /**
     * The access token of a TOKEN answer; null for any other answer.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public Type getType() {
        return type;
    }
}
