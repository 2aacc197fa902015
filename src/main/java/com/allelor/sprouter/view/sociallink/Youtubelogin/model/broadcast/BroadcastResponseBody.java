/*
 * Reads the reply of createBroadcastEvent and deletBroadcast. The id is what bindBroadcast,
 * starttransition and checkLifeCycleStatus take as the broadcast or event id.
 */
package com.allelor.sprouter.view.sociallink.Youtubelogin.model.broadcast;

import com.google.gson.annotations.SerializedName;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.transition.TransitionStatus;

public class BroadcastResponseBody {

    @SerializedName("id")
    String id;
    /**
     * The JSON key status lands here under a different Java name and is parsed with the
     * TransitionStatus type.
     */
    @SerializedName("status")
    TransitionStatus transitionStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TransitionStatus getTransitionStatus() {
        return transitionStatus;
    }

    public void setTransitionStatus(TransitionStatus transitionStatus) {
        this.transitionStatus = transitionStatus;
    }
}
