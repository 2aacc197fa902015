package com.allelor.sprouter.view.analytics.followersAnalytics.model;

import java.io.Serializable;

/**
 * The first day of an analytics range ("yyyy-MM-dd"), from which the chart counts the days up to
 * today. Serializable because PostAnalytics and FollowersAnalytics are.
 */
public class StartDate implements Serializable {

    String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
