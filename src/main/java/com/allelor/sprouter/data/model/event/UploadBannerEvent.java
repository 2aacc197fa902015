/*
 * Reports a banner upload: success holds UploadBanner data, failure holds an error message.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.UploadBanner;

public class UploadBannerEvent extends ErrorEvent {

    UploadBanner data;

    public UploadBannerEvent(UploadBanner data) {
        super(true);
        this.data = data;
    }

    public UploadBannerEvent(String errorMsg) {
        super(false, errorMsg);
    }

    /**
     * Returns the UploadBanner given on success, or null for a failure event.
     */
    public UploadBanner getThemeModel(){
        return data;
    }
}
