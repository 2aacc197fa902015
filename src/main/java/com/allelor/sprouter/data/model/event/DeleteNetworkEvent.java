/*
 * Reports network deletion and keeps the Network on both success and failure, so handlers can tell
 * which network a result concerns.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.Network;

public class DeleteNetworkEvent extends ErrorEvent {

    private Network network;

    public DeleteNetworkEvent(Network network) {
        super(true);
        this.network = network;
    }

    public DeleteNetworkEvent(Network network, String errorMessage) {
        super(false, errorMessage);
        this.network = network;
    }

    /**
     * Non-null whenever the caller passed a Network, whichever constructor was used.
     */
    public Network getNetwork() {
        return network;
    }

}
