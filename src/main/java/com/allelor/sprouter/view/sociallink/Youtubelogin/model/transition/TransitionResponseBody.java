/*
 * Gson model that maps the JSON key "status" to a TransitionStatus, whose own lifeCycleStatus
 * string sits one level deeper, so the full path read is status.lifeCycleStatus.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.transition;

import com.google.gson.annotations.SerializedName;

public class TransitionResponseBody {

    @SerializedName("status")
    TransitionStatus transitionStatus;

    public TransitionStatus getTransitionStatus() {
        return transitionStatus;
    }

    public void setTransitionStatus(TransitionStatus transitionStatus) {
        this.transitionStatus = transitionStatus;
    }

    public  TransitionResponseBody(TransitionStatus transitionResponseBody) {
        this.transitionStatus = transitionResponseBody;
    }
}
