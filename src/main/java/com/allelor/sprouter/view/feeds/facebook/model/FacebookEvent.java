/*
 * Event that carries a list of Facebook feed models together with the error flag and message kept
 * by ErrorEvent; the message-only constructor leaves the list null.
 */
package com.allelor.sprouter.view.feeds.facebook.model;

import com.allelor.module_commons.utils.validation.ErrorEvent;

import java.util.List;

public class FacebookEvent extends ErrorEvent {

    public List<FacebookModel> data;

    public FacebookEvent(boolean error, List<FacebookModel> data) {
        super(error);
        this.data = data;
    }

    public FacebookEvent(List<FacebookModel> data) {

        this.data = data;
    }

    public FacebookEvent(String errorMsg) {
        super(false,errorMsg);
    }
}
