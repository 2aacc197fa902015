/*
 * Holds post counts for three reporting windows (week, month and six months) as a data object that
 * another layer fills in. Each window has a start date, a total and a list of per-period entries,
 * and there is one extra since-yesterday value. Every field starts as null until its setter runs,
 * so readers must handle missing parts. The class implements Serializable, but serialization
 * succeeds only if StartDate, WeekPosts, MonthPosts and SixMonthPosts are serializable too.
 */
package com.allelor.sprouter.view.analytics.postsAnalytics.model;

import com.allelor.sprouter.view.analytics.followersAnalytics.model.StartDate;

import java.io.Serializable;
import java.util.List;

public class PostAnalytics implements Serializable {
    /**
     * Each window's start date is stored apart from its list and total, so all three must be set
     * before a window can be drawn in full.
     */
    StartDate start_week_date;
    StartDate start_month_date;
    StartDate start_six_month_date;
    /**
     * Counts are kept as strings, so they must be parsed before any arithmetic.
     */
    String total_posts;
    String total_week;
    List<WeekPosts> week_posts;
    String total_month_posts;
    List<MonthPosts> month_posts;
    String six_months_total;
    List<SixMonthPosts> six_month_posts;
    String since_yesterday;

    public String getTotal_posts() {
        return total_posts;
    }

    public void setTotal_posts(String total_posts) {
        this.total_posts = total_posts;
    }

    public String getTotal_week() {
        return total_week;
    }

    public void setTotal_week(String total_week) {
        this.total_week = total_week;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also change this
     * object.
     */
    public List<WeekPosts> getWeek_posts() {
        return week_posts;
    }

    public void setWeek_posts(List<WeekPosts> week_posts) {
        this.week_posts = week_posts;
    }

    public String getTotal_month_posts() {
        return total_month_posts;
    }

    public void setTotal_month_posts(String total_month_posts) {
        this.total_month_posts = total_month_posts;
    }

    public List<MonthPosts> getMonth_posts() {
        return month_posts;
    }

    public void setMonth_posts(List<MonthPosts> month_posts) {
        this.month_posts = month_posts;
    }

    public String getSix_months_total() {
        return six_months_total;
    }

    public void setSix_months_total(String six_months_total) {
        this.six_months_total = six_months_total;
    }

    public List<SixMonthPosts> getSix_month_posts() {
        return six_month_posts;
    }

    public void setSix_month_posts(List<SixMonthPosts> six_month_posts) {
        this.six_month_posts = six_month_posts;
    }

    public String getSince_yesterday() {
        return since_yesterday;
    }

    public void setSince_yesterday(String since_yesterday) {
        this.since_yesterday = since_yesterday;
    }

    public StartDate getStart_week_date() {
        return start_week_date;
    }

    public void setStart_week_date(StartDate start_week_date) {
        this.start_week_date = start_week_date;
    }

    public StartDate getStart_month_date() {
        return start_month_date;
    }

    public void setStart_month_date(StartDate start_month_date) {
        this.start_month_date = start_month_date;
    }

    public StartDate getStart_six_month_date() {
        return start_six_month_date;
    }

    public void setStart_six_month_date(StartDate start_six_month_date) {
        this.start_six_month_date = start_six_month_date;
    }
}
