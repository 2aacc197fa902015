/*
 * Serializable holder for two theme lists, plain web themes and gradient themes, each with a
 * getter and setter. Each list stays null until its setter is called.
 */
package com.allelor.sprouter.view.profile.web.webTheme.model;

import java.io.Serializable;
import java.util.List;

public class ThemeModel implements Serializable {

    List<WebThemeModel> web_themes;
    List<GradientThemeModel> gradiant_themes;

    public List<WebThemeModel> getWeb_themes() {
        return web_themes;
    }

    public void setWeb_themes(List<WebThemeModel> web_themes) {
        this.web_themes = web_themes;
    }

    public List<GradientThemeModel> getGradiant_themes() {
        return gradiant_themes;
    }

    public void setGradiant_themes(List<GradientThemeModel> gradiant_themes) {
        this.gradiant_themes = gradiant_themes;
    }
}
