/*
 * Delivers a ThemeModel with a true flag, or an error message with a false flag.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.view.profile.web.webTheme.model.ThemeModel;

public class WebThemeEvent extends ErrorEvent {

    ThemeModel themeModel;

    /**
     * Stores the model by reference and passes true to ErrorEvent.
     */
    public WebThemeEvent(ThemeModel model) {
        super(true);
        this.themeModel = model;
    }

    public WebThemeEvent(String errorMsg) {
        super(false, errorMsg);
    }
    public ThemeModel getThemeModel(){
        return themeModel;
    }
}
