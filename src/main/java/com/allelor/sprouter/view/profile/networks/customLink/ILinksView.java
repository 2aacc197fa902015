/*
 * Marker view type for the custom-links screen; it adds nothing to IBaseView.
 */
package com.allelor.sprouter.view.profile.networks.customLink;

import com.allelor.sprouter.view.IBaseView;

public interface ILinksView extends IBaseView {
}
