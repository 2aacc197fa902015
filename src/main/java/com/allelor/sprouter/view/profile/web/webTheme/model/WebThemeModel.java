package com.allelor.sprouter.view.profile.web.webTheme.model;

import java.io.Serializable;

/**
 * One picture theme of GET api/v2/web_themes (ThemeModel.web_themes): url is the image that
 * becomes the web profile's banner when chosen. Serializable because ThemeModel is.
 */
public class WebThemeModel implements Serializable {

    String url;

    public WebThemeModel() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
