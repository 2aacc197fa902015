package com.allelor.sprouter.view.profile.networks.platformConnect;

import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

/**
 * View contract for PlatformConnectPresenter. setNetwork receives the refreshed network list after
 * a link was saved; clearAllFields follows a removal of the network with the given slug.
 */
public interface IPlatformConnectView extends IBaseView {

    void success(String message);
    void sendAnalytics(String networkSlug, String event);
    void clearAllFields(String networkSlug);
    void setNetwork(List<Network> networks);
    void showToolTip();

}
