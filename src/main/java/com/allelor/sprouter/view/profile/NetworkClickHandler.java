/*
 * Callbacks a profile screen implements so other components can report taps on a network,
 * capturing or deleting it, and request the network fragment.
 */
package com.allelor.sprouter.view.profile;

import com.allelor.sprouter.data.model.Network;

public interface NetworkClickHandler {

    void networkClick(String username);

    void networkClickCapture(int position);

    void placeHolderDelete(Network networkId, int position);

    void networkDeleteClick(Network networkId, int position);

    void openNetworkFragment();
}
