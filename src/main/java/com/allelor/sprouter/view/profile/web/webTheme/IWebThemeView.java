/*
 * Callbacks a presenter uses to drive the web theme screen: show fetched themes, update a
 * selection, and navigate back.
 */
package com.allelor.sprouter.view.profile.web.webTheme;

import com.allelor.sprouter.view.IBaseView;
import com.allelor.sprouter.view.profile.web.webTheme.model.ThemeModel;

public interface IWebThemeView extends IBaseView {

    void loadThemes (ThemeModel model);
    void themeSelected (boolean status, int position, boolean isGradient);
    void goBack();

}
