/*
 * Carries Instagram feed results in data, or, through the String constructor, an error message
 * passed to ErrorEvent with false.
 */
package com.allelor.sprouter.view.feeds.instagram.model;

import com.allelor.module_commons.utils.validation.ErrorEvent;

import java.util.List;

public class InstagramEvent extends ErrorEvent {
    public List<InstagramModel> data;

    public InstagramEvent(List<InstagramModel> data) {
        this.data = data;
    }

    public InstagramEvent(String message) {
        super(false, message);
    }
}
