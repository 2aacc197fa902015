/*
 * Holds one email string, set through the constructor or setter and read back through getEmail.
 */
package com.allelor.sprouter.data.model;

/**
 * Body of POST api/v2/checkemail: {"email": "..."}.
 */
public class EmailModel {

    String email;

    public EmailModel(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
