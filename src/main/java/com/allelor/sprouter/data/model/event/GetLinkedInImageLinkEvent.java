/*
 * Carries the LinkedInImage returned for an image link request.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.response.LinkedInImage;

public class GetLinkedInImageLinkEvent extends ErrorEvent {

    /**
     * Assigned only by the LinkedInImage constructor; the String constructor leaves it null.
     */
    public LinkedInImage linkedInImage;

    public GetLinkedInImageLinkEvent(LinkedInImage linkedInImage) {
        super(true);
        this.linkedInImage = linkedInImage;
    }

    public GetLinkedInImageLinkEvent(String errorMessage) {
    }

}
