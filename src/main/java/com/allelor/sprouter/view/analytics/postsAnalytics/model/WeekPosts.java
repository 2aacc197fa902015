package com.allelor.sprouter.view.analytics.postsAnalytics.model;

import java.io.Serializable;

/**
 * Posts made on one day of the last week: date is "yyyy-MM-dd", count is an integer as text.
 */
public class WeekPosts implements Serializable {

    String date;
    String count;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
