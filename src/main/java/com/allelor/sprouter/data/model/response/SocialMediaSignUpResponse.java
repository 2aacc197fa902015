package com.allelor.sprouter.data.model.response;

/**
 * Reply of POST api/v2/social_login. With access_token the user is signed in. Without it, flag
 * "false" means the account could not be made (for instance the username is taken) and message
 * says why.
 */
public class SocialMediaSignUpResponse {

    String access_token;
    String flag;
    String message;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
