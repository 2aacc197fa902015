/*
 * Callbacks the custom link presenter drives on its screen, adding error, success, analytics,
 * field clearing and network display to IBaseView.
 */
package com.allelor.sprouter.view.profile.networks.customLinkConnect;

import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.view.IBaseView;

public interface ICustomLinkConnectView extends IBaseView {

    void showError(String message);
    void success(String msg, boolean isRemove);
    void sendAnalytics(String networkSlug, String event);
    void clearAllFields(String networkSlug);
    void setNetwork(Network network);

}
