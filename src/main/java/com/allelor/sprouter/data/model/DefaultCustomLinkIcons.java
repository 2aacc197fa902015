package com.allelor.sprouter.data.model;

import java.io.Serializable;

/**
 * One icon of GET api/v2/default_icons: url is the coloured icon, transparent_url the same icon on
 * a transparent ground (may be null). custom is not sent by the server: the app sets it when the
 * user has recoloured the icon and url then points at the local file. Serializable because the
 * chosen icon is handed back in a Bundle.
 */
public class DefaultCustomLinkIcons implements Serializable {

    int id;
    String name;
    String url;
    String transparent_url;
    boolean custom;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTransparent_url() {
        return transparent_url;
    }

    public void setTransparent_url(String transparent_url) {
        this.transparent_url = transparent_url;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }
}
