package com.allelor.sprouter.data.model;

/**
 * One item of POST api/v2/suggestedfollowers: a user the app suggests following. The totals are
 * strings, as in User. isfollowed is true when this user already follows the signed-in user (the
 * button then reads "Follow Back"); viewable_profile is false for a private profile, whose follow
 * becomes a request.
 */
public class SuggestedFollowers {

    String id;
    String first_name;
    String last_name;
    String username;
    String avatar;
    String total_followers;
    String total_followings;
    boolean is_followed;
    boolean viewable_profile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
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

    public String getTotal_followers() {
        return total_followers;
    }

    public void setTotal_followers(String total_followers) {
        this.total_followers = total_followers;
    }

    public String getTotal_followings() {
        return total_followings;
    }

    public void setTotal_followings(String total_followings) {
        this.total_followings = total_followings;
    }

    public boolean isfollowed() {
        return is_followed;
    }

    public void setIsfollowed(boolean is_followed) {
        this.is_followed = is_followed;
    }

    public boolean isViewable_profile() {
        return viewable_profile;
    }

    public void setViewable_profile(boolean viewable_profile) {
        this.viewable_profile = viewable_profile;
    }
}
