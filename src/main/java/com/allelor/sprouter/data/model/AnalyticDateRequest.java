package com.allelor.sprouter.data.model;

/**
 * Body of POST api/v2/posts_analytics and api/v2/followers_analytics: {"date": "yyyy-MM-dd"},
 * the day the analytics are counted up to (callers pass today).
 */
public class AnalyticDateRequest {

    String date;

    public AnalyticDateRequest(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
