/*
 * Declares a view contract that holds the five methods of ICustomizeNetworksView plus six more,
 * for resetting a network view, analytics, tooltips and navigation.
 */
package com.allelor.sprouter.view.profile.customize;

import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

public interface ICustomizeNetworkSubView extends IBaseView {
    void setNetworks(final List<Network> placeholderNetwork);
    void linkNetwork(final String network);
    void setDeletable(final String network);
    void setLocked(final String networkSlug, final boolean locked);
    void resetNetworkView(final String slug);
    void sendAnalytics(String category, String event);
    void closeTooltipLayout();
    void launchNetworkTooltip(String slug);
    void moveToNextScreen();
    void goBack();
    void success(String network);
}
