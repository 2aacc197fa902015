package com.allelor.sprouter.view.analytics.viewAnalytics.model;

import java.util.List;

/**
 * Reply of GET api/v2/web_analytics: how often the web profile was viewed (web_count) and the QR
 * code scanned (qrcode_count), both integers as text, and the top five users of each.
 */
public class WebAnalytics {

    String web_count;
    String qrcode_count;
    List<TopUsersWeb> top_views_web;
    List<TopUsersQRScan> top_qrcode_scan;

    public String getWeb_count() {
        return web_count;
    }

    public void setWeb_count(String web_count) {
        this.web_count = web_count;
    }

    public String getQrcode_count() {
        return qrcode_count;
    }

    public void setQrcode_count(String qrcode_count) {
        this.qrcode_count = qrcode_count;
    }

    public List<TopUsersWeb> getTop_views_web() {
        return top_views_web;
    }

    public void setTop_views_web(List<TopUsersWeb> top_views_web) {
        this.top_views_web = top_views_web;
    }

    public List<TopUsersQRScan> getTop_qrcode_scan() {
        return top_qrcode_scan;
    }

    public void setTop_qrcode_scan(List<TopUsersQRScan> top_qrcode_scan) {
        this.top_qrcode_scan = top_qrcode_scan;
    }
}
