package com.allelor.sprouter.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST api/v2/login. Built only through Builder, in the same style as Phone.
 */
public class Auth {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    private Auth(Builder builder) {
        email = builder.email;
        password = builder.password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public static class Builder {

        private String email;
        private String password;

        /**
         * The login field takes an email address or a username; it is sent as "email" either way.
         */
        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Auth build() {
            return new Auth(this);
        }
    }
}
