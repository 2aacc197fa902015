/*
 * Holds one follower-analytics reply as plain fields, each with a getter and setter and no other
 * logic. A reader rebuilds each range from its start date, its list and its total string. Unset
 * fields stay null, so any getter may return null and callers must check before parsing or
 * iterating.
 */
package com.allelor.sprouter.view.analytics.followersAnalytics.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of POST api/v2/followers_analytics, in the shape of PostAnalytics: the totals are integers
 * as text, each list holds only the days (or months) that had followers, and each range starts on
 * its start_*_date. Note the names: total_six_month is the list of months and six_month_followers
 * its total.
 */
public class FollowersAnalytics implements Serializable {

    /**
     * Reading the day needs two steps, getStart_week_date().getDate(), and the first step returns
     * null when the range was absent.
     */
    StartDate start_week_date;
    StartDate start_month_date;
    StartDate start_six_month_date;
    /**
     * The caller must parse each text total, e.g. Integer.parseInt("12") gives 12. A null or blank
     * total throws at that call, not here.
     */
    String total_followers;
    String since_yesterday;
    /**
     * Days without followers are absent, so a reader must fill the gaps from the start date. For
     * example, a range starting on the 1st with one entry for the 3rd leaves the other days at
     * zero.
     */
    List<WeekFollowers> week_followers;
    String total_week_followers;
    List<MonthFollowers> month_followers;
    String total_month_followers;
    /**
     * Serializing this object works only if each list assigned is a serializable implementation,
     * since List itself does not require it.
     */
    List<SixMonthFollowers> total_six_month;
    String six_month_followers;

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

    public String getTotal_followers() {
        return total_followers;
    }

    public void setTotal_followers(String total_followers) {
        this.total_followers = total_followers;
    }

    public String getSince_yesterday() {
        return since_yesterday;
    }

    public void setSince_yesterday(String since_yesterday) {
        this.since_yesterday = since_yesterday;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it also change this object.
     */
    public List<WeekFollowers> getWeek_followers() {
        return week_followers;
    }

    public void setWeek_followers(List<WeekFollowers> week_followers) {
        this.week_followers = week_followers;
    }

    public String getTotal_week_followers() {
        return total_week_followers;
    }

    public void setTotal_week_followers(String total_week_followers) {
        this.total_week_followers = total_week_followers;
    }

    public List<MonthFollowers> getMonth_followers() {
        return month_followers;
    }

    public void setMonth_followers(List<MonthFollowers> month_followers) {
        this.month_followers = month_followers;
    }

    public String getTotal_month_followers() {
        return total_month_followers;
    }

    public void setTotal_month_followers(String total_month_followers) {
        this.total_month_followers = total_month_followers;
    }

    public List<SixMonthFollowers> getTotal_six_month() {
        return total_six_month;
    }

    public void setTotal_six_month(List<SixMonthFollowers> total_six_month) {
        this.total_six_month = total_six_month;
    }

    public String getSix_month_followers() {
        return six_month_followers;
    }

    public void setSix_month_followers(String six_month_followers) {
        this.six_month_followers = six_month_followers;
    }
}
