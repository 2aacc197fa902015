/*
 * Result of a Pinterest feed request. The success constructor carries the list in data, while the
 * error constructor leaves data null, which onGetPinterestFeeds reads as failure.
 */
package com.allelor.sprouter.view.feeds.pinterest.model;

import com.allelor.module_commons.utils.validation.ErrorEvent;

import java.util.List;

public class PinterestEvent extends ErrorEvent {

    public List<pinterestModel> data;

    public PinterestEvent(boolean success, List<pinterestModel> pinterestModel) {
        super(success);
        this.data = pinterestModel;
    }
    public PinterestEvent(String error) {
        super(false, error);

    }
    public PinterestEvent(List<pinterestModel> pinterestModels) {
        this.data = pinterestModels;
    }



}
