/*
 * Holds one entry of the top web-profile viewers that WebAnalytics lists in top_views_web:
 * identity, name, avatar, verified flag and view count, all kept as strings, each with a plain
 * getter and setter.
 */
package com.allelor.sprouter.view.analytics.viewAnalytics.model;

/**
 * A user who viewed the web profile most: uuid opens their profile, verified_user is "1" for a
 * verified user, web_view_count is an integer as text.
 */
public class TopUsersWeb {

    String uuid;
    String first_name;
    String last_name;
    String avatar;
    /**
     * Compare as "1".equals(verified_user) so a missing value reads as unverified instead of
     * throwing.
     */
    String verified_user;
    /**
     * Parse before sorting or comparing, because as strings "9" sorts after "10".
     */
    String web_view_count;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVerified_user() {
        return verified_user;
    }

    public void setVerified_user(String verified_user) {
        this.verified_user = verified_user;
    }

    public String getWeb_view_count() {
        return web_view_count;
    }

    public void setWeb_view_count(String web_view_count) {
        this.web_view_count = web_view_count;
    }
}
