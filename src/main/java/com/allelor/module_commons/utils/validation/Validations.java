package com.allelor.module_commons.utils.validation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "errors" object of a 422 answer: the messages for each field the sign-up and login
 * screens show. Keys follow the request bodies (User's camelCase names), with the snake_case
 * forms accepted as well.
 */
public class Validations {

    private List<String> email;
    private List<String> password;

    @SerializedName(value = "firstName", alternate = {"first_name"})
    private List<String> firstName;

    @SerializedName(value = "lastName", alternate = {"last_name"})
    private List<String> lastName;

    private List<String> username;
    private List<String> phone;

    public List<String> getEmail() {
        return email;
    }

    public List<String> getPassword() {
        return password;
    }

    public List<String> getFirstName() {
        return firstName;
    }

    public List<String> getLastName() {
        return lastName;
    }

    public List<String> getUsername() {
        return username;
    }

    public List<String> getPhone() {
        return phone;
    }
}
