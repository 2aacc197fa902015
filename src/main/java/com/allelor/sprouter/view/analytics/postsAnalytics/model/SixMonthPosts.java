package com.allelor.sprouter.view.analytics.postsAnalytics.model;

import java.io.Serializable;

/**
 * Posts made in one month of the last six: month is "yyyy-MM", count is an integer as text.
 */
public class SixMonthPosts implements Serializable {

    String month;
    String count;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
