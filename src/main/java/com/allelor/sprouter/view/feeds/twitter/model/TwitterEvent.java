/*
 * Holds either a list of Twitter items in data, or an error message handed to ErrorEvent with data
 * left null.
 */
package com.allelor.sprouter.view.feeds.twitter.model;

import com.allelor.module_commons.utils.validation.ErrorEvent;

import java.util.List;

public class TwitterEvent extends ErrorEvent{

    public List<TwitterModel> data;

    public TwitterEvent(List<TwitterModel> data){
        this.data = data;
    }

    public TwitterEvent(String errorMessage) {
        super(false, errorMessage);
    }

}
