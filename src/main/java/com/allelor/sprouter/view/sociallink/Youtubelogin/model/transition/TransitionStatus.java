/*
 * Gson model holding the one string found under the JSON key "lifeCycleStatus";
 * TransitionResponseBody nests it under "status", and the constructor and setter both simply
 * replace it.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.transition;

import com.google.gson.annotations.SerializedName;

public class TransitionStatus {

    @SerializedName("lifeCycleStatus")
    String lifeCycleStatus;

    public String getLifeCycleStatus() {
        return lifeCycleStatus;
    }

    public void setLifeCycleStatus(String lifeCycleStatus) {
        this.lifeCycleStatus = lifeCycleStatus;
    }

    public  TransitionStatus(String lifeCycleStatus){
        this.lifeCycleStatus = lifeCycleStatus;
    }
}
