/*
 * Holds one entry of the QR-scan top users as plain strings with getters and setters. Unlike the
 * posts and socials models, it is not Serializable.
 */
package com.allelor.sprouter.view.analytics.viewAnalytics.model;

/**
 * A user who scanned the QR code most: uuid opens their profile, verified_user is "1" for a
 * verified user, qrscan_count is an integer as text.
 */
public class TopUsersQRScan {

    /**
     * Nothing here sets defaults, so each getter returns null until its setter or a deserializer
     * fills the field.
     */
    String uuid;
    String first_name;
    String last_name;
    String avatar;
    String verified_user;
    /**
     * Kept as text; a caller must parse it before doing any arithmetic with it.
     */
    String qrscan_count;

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

    public String getQrscan_count() {
        return qrscan_count;
    }

    public void setQrscan_count(String qrscan_count) {
        this.qrscan_count = qrscan_count;
    }
}
