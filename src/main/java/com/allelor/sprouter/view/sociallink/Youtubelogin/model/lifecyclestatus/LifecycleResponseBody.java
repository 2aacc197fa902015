/*
 * Forms the top level of a checkLifeCycleStatus reply, holding one LifecycleStatus for each
 * broadcast that the id query matched.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.lifecyclestatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LifecycleResponseBody {

    /**
     * Stays null when the JSON has no items key.
     */
    @SerializedName("items")
    List<LifecycleStatus> items;

    public List<LifecycleStatus> getItems() {
        return items;
    }

    public void setItems(List<LifecycleStatus> items) {
        this.items = items;
    }
}
