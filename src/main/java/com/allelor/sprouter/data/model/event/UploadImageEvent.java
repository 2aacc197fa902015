/*
 * Reports an image upload: success carries the CustomizePostMediaResponse, failure carries an
 * error message.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.response.CustomizePostMediaResponse;

public class UploadImageEvent extends ErrorEvent {

    /**
     * Package-private and set only by the success constructor, so it stays null after a failure.
     */
    CustomizePostMediaResponse mediaResponse;

    public UploadImageEvent(CustomizePostMediaResponse mediaResponse) {
        super(true);
        this.mediaResponse = mediaResponse;
    }

    public UploadImageEvent(String errorMsg) {
        super(false, errorMsg);
    }

    public CustomizePostMediaResponse getMediaResponse(){
        return mediaResponse;
    }

}
