package com.allelor.sprouter.view.analytics.socialsAnalytics.model;

import java.io.Serializable;

/**
 * Taps on one of the user's network tiles (an item of SocialAnalytics.social_clicks): the network
 * (slug, name, username, avatar as in Network), clicks as integer text, and percentage, that
 * network's share of all clicks, as text without the "%".
 */
public class SocialsCount implements Serializable {

    String slug;
    String name;
    String username;
    String avatar;
    String clicks;
    String percentage;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
