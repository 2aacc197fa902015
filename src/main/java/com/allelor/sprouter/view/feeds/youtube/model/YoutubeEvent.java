/*
 * Carries a page of YouTube videos, or an error message with data left null, which
 * YoutubePresenter treats as a failure.
 */
package com.allelor.sprouter.view.feeds.youtube.model;

import com.allelor.module_commons.utils.validation.ErrorEvent;

import java.util.List;

public class YoutubeEvent extends ErrorEvent {
    public List<YoutubeModel> data;

    public YoutubeEvent(List<YoutubeModel> data) {
        this.data = data;
    }

    public YoutubeEvent(String message) {
        super(false, message);
    }
}
