// Stand-in for the Spotify Android auth SDK's com.spotify.sdk.android.authentication.AuthenticationRequest (the old
// auth package is not served here): the sign-in request that AuthenticationClient.openLoginActivity is given.
package com.spotify.sdk.android.authentication;

/**
 * Keeps the client id, redirect URI, dialog flag, scopes and campaign, but reads back only the
 * response type, and only within its package; the real SDK's request has public getters for these
 * values.
 */
public class AuthenticationRequest {

    private final String clientId;
    private final AuthenticationResponse.Type responseType;
    private final String redirectUri;
    private final boolean showDialog;
    private final String[] scopes;
    private final String campaign;

    private AuthenticationRequest(Builder builder) {
        this.clientId = builder.clientId;
        this.responseType = builder.responseType;
        this.redirectUri = builder.redirectUri;
        this.showDialog = builder.showDialog;
        this.scopes = builder.scopes;
        this.campaign = builder.campaign;
    }

    AuthenticationResponse.Type getResponseType() {
        return responseType;
    }

    public static class Builder {
        private final String clientId;
        private final AuthenticationResponse.Type responseType;
        private final String redirectUri;
        private boolean showDialog;
        private String[] scopes;
        private String campaign;

        public Builder(String clientId, AuthenticationResponse.Type responseType, String redirectUri) {
            if (clientId == null) {
                throw new IllegalArgumentException("Client ID can't be null");
            }
            if (responseType == null) {
                throw new IllegalArgumentException("Response type can't be null");
            }
            if (redirectUri == null || redirectUri.length() == 0) {
                throw new IllegalArgumentException("Redirect URI can't be null or empty");
            }
            this.clientId = clientId;
            this.responseType = responseType;
            this.redirectUri = redirectUri;
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public Builder setScopes(String[] scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder setCampaign(String campaign) {
            this.campaign = campaign;
            return this;
        }

        public AuthenticationRequest build() {
            return new AuthenticationRequest(this);
        }
    }
}
