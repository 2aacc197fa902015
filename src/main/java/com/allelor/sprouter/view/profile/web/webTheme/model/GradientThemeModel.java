package com.allelor.sprouter.view.profile.web.webTheme.model;

import java.io.Serializable;

/**
 * One gradient theme of GET api/v2/web_themes (ThemeModel.gradiant_themes): url is the gradient
 * image that becomes the web profile's banner when chosen. Serializable because ThemeModel is.
 */
public class GradientThemeModel implements Serializable {

    String url;

    public GradientThemeModel() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
