package com.allelor.sprouter.data.model;

/**
 * Body of POST api/v2/emailverify: {"otp": "...", "email": "..."}. The constructor takes the code
 * first and the address second.
 */
public class EmailVerify {

    String otp;
    String email;

    public EmailVerify(String otp, String email) {
        this.otp = otp;
        this.email = email;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
