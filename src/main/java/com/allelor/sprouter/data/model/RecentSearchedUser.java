package com.allelor.sprouter.data.model;

/**
 * A user the signed-in user opened from search, as GET api/v2/recentSearch returns it and as Room
 * keeps it in the table RecentSearchedUser (id TEXT primary key; firstName, lastName, username,
 * avatar; verified_user as a nullable INTEGER). The JSON keys are User's.
 */
public class RecentSearchedUser {

    String id;
    String firstName;
    String lastName;
    String username;
    String avatar;
    Boolean verified_user;

    public RecentSearchedUser() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * String.format prints a null part as "null", as User.getFullName does.
     */
    public String getFullName() {
        return String.format("%s %s", this.firstName, this.lastName);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Boolean getVerified_user() {
        return verified_user;
    }

    public void setVerified_user(Boolean verified_user) {
        this.verified_user = verified_user;
    }
}
