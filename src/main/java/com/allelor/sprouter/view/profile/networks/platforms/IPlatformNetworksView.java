/*
 * Marker view contract for the platform networks screen; it adds nothing to IBaseView.
 */
package com.allelor.sprouter.view.profile.networks.platforms;

import com.allelor.sprouter.view.IBaseView;

public interface IPlatformNetworksView extends IBaseView {

}
