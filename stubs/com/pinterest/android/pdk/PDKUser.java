// Stand-in for com.pinterest.android.pdk.PDKUser (Pinterest PDK is not served here): the signed-in Pinterest account.
package com.pinterest.android.pdk;

public class PDKUser {

    private final String uid;
    private final String username;
    private final String firstName;
    private final String lastName;

    PDKUser(String uid, String username, String firstName, String lastName) {
        this.uid = uid;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    @Override
    public String toString() {
        return "PDKUser{uid=" + uid + ", username=" + username + ", firstName=" + firstName + ", lastName=" + lastName + "}";
    }
}
