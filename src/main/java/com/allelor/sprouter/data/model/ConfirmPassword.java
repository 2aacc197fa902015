/*
 * Holds one password value, written by the constructor or setPassword and read back through
 * getPassword.
 */
package com.allelor.sprouter.data.model;

/**
 * Body of POST api/v2/users/confirmpassword: {"password": "..."}.
 */
public class ConfirmPassword {

    String password;

    public ConfirmPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
