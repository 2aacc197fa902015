/*
 * Serializable holder for the list under a response's "default_icons" key; the constructor and
 * getter share the same list reference and never copy it.
 */
package com.allelor.sprouter.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;

import java.io.Serializable;
import java.util.List;

public class DefaultCustomLinkIconResponse implements Serializable {

    @SerializedName("default_icons")
    List<DefaultCustomLinkIcons> defaultCustomLinkIconsList;

    /**
     * Accepts any list, null included, and the getter returns that same reference.
     */
    public DefaultCustomLinkIconResponse(List<DefaultCustomLinkIcons> defaultCustomLinkIconsList) {
        this.defaultCustomLinkIconsList = defaultCustomLinkIconsList;
    }

    public List<DefaultCustomLinkIcons> getDefaultCustomLinkIconsList() {
        return defaultCustomLinkIconsList;
    }
}
