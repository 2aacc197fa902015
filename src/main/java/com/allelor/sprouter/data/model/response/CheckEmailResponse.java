package com.allelor.sprouter.data.model.response;

/**
 * Reply of POST api/v2/checkemail. flag is the text "true" when no account has this email yet
 * (a social sign-in then goes on to sign-up) and "false" when one exists (it signs in); message is
 * the server's text.
 */
public class CheckEmailResponse {

    String flag;
    String message;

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
