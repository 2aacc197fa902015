/*
 * Forms the innermost level of a checkLifeCycleStatus reply. It keeps the broadcast's
 * lifeCycleStatus as a raw string, read from items[].status.lifeCycleStatus.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.lifecyclestatus;

import com.google.gson.annotations.SerializedName;

public class LifeCycleStatus_value {

    @SerializedName("lifeCycleStatus")
    String lifeCycleStatus;

    public String getLifeCycleStatus() {
        return lifeCycleStatus;
    }

    public void setLifeCycleStatus(String lifeCycleStatus) {
        this.lifeCycleStatus = lifeCycleStatus;
    }
}
