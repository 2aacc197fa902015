/*
 * Holds four profile statistics. web_count is a String, while the follower, post and social counts
 * are ints that default to 0 when not set.
 */
package com.allelor.sprouter.data.model;

import java.io.Serializable;

public class UserAnalytics implements Serializable {

    /**
     * Stored as text, so callers who need a number must parse it themselves.
     */
    String web_count;
    int total_followers;
    int total_posts;
    int socials;

    public String getWeb_count() {
        return web_count;
    }

    public void setWeb_count(String web_count) {
        this.web_count = web_count;
    }

    public int getTotal_followers() {
        return total_followers;
    }

    public void setTotal_followers(int total_followers) {
        this.total_followers = total_followers;
    }

    public int getTotal_posts() {
        return total_posts;
    }

    public void setTotal_posts(int total_posts) {
        this.total_posts = total_posts;
    }

    public int getSocials() {
        return socials;
    }

    public void setSocials(int socials) {
        this.socials = socials;
    }
}
