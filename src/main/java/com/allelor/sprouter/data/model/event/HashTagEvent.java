/*
 * Carries a list of hashtag strings on success, or an error message on failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;

import java.util.ArrayList;

public class HashTagEvent extends ErrorEvent {

    public ArrayList<String> hashTagList;

    public HashTagEvent(ArrayList<String> hashTagList) {
        super(true);
        this.hashTagList = hashTagList;
    }

    public HashTagEvent(String errorMessage) {
        super(false, errorMessage);
    }

    /**
     * Returns hashTagList, or null when the event was built from an error message.
     */
    public ArrayList<String> getStatusUpdateResponse() {
        return hashTagList;
    }

}
