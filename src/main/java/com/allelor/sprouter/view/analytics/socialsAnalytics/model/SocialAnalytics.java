/*
 * Serializable holder for a list of per-social click counts and a total click count kept as a
 * String; the socials_counts getter and setter read and write the social_clicks field.
 */
package com.allelor.sprouter.view.analytics.socialsAnalytics.model;

import java.io.Serializable;
import java.util.List;

public class SocialAnalytics implements Serializable {

    List<SocialsCount> social_clicks;
    String total_clicks;

    public List<SocialsCount> getSocials_counts() {
        return social_clicks;
    }

    public void setSocials_counts(List<SocialsCount> socials_counts) {
        this.social_clicks = socials_counts;
    }

    public String getTotal_clicks() {
        return total_clicks;
    }

    public void setTotal_clicks(String total_clicks) {
        this.total_clicks = total_clicks;
    }
}
