/*
 * Delivers the list of default custom link icons on success, or an error message on failure,
 * passing true or false to ErrorEvent accordingly.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;

import java.util.List;

public class GetDefaultCustomLinkIconEvent extends ErrorEvent {

    /**
     * Assigned only by the list constructor and stored by reference; null when the event was built
     * from an error message, so check before iterating.
     */
    public List<DefaultCustomLinkIcons> defaultCustomLinkIconsList;

    public GetDefaultCustomLinkIconEvent(List<DefaultCustomLinkIcons> defaultCustomLinkIconsList) {
        super(true);
        this.defaultCustomLinkIconsList = defaultCustomLinkIconsList;
    }

    public GetDefaultCustomLinkIconEvent(String errorMessage) {
        super(false, errorMessage);
    }

    public List<DefaultCustomLinkIcons> getDefaultCustomLinkIconsList() {
        return defaultCustomLinkIconsList;
    }

}
