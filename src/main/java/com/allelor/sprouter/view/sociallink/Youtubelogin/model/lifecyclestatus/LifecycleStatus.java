/*
 * Forms the middle level of a lifecycle reply, one per item, and wraps the JSON status object in a
 * LifeCycleStatus_value.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.lifecyclestatus;

import com.google.gson.annotations.SerializedName;

public class LifecycleStatus {

    /**
     * Named status_value in Java but bound to the JSON key status.
     */
    @SerializedName("status")
    LifeCycleStatus_value status_value;

    public LifeCycleStatus_value getStatus_value() {
        return status_value;
    }

    public void setStatus_value(LifeCycleStatus_value status_value) {
        this.status_value = status_value;
    }
}
