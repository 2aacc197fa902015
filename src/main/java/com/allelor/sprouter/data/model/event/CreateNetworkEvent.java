/*
 * Returns the created Network on success, or an error message on failure.
 */
package com.allelor.sprouter.data.model.event;

import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.sprouter.data.model.Network;

public class CreateNetworkEvent extends ErrorEvent {

    public Network network;

    public CreateNetworkEvent(Network network) {
        super(true);
        this.network = network;
    }

    public CreateNetworkEvent(String errorMessage) {
        super(false, errorMessage);
    }

    /**
     * Reads the same value as the public field; null when the event came from the error-message
     * constructor.
     */
    public Network getNetwork() {
        return network;
    }

}
