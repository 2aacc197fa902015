package com.allelor.sprouter.view.profile.user.socialmedia;

import com.allelor.sprouter.view.IBaseView;

/**
 * Screen contract of the connected social-media tab. ConnectedMediaModule binds the fragment as its
 * implementation; the presenter passes a tapped network's name back through linkNetwork.
 */
public interface IConnectedMediaView extends IBaseView {
    void linkNetwork(String networkName);
}
