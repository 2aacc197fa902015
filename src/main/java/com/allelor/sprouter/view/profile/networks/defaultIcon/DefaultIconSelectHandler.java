/*
 * Callback for choosing a default custom-link icon.
 */
package com.allelor.sprouter.view.profile.networks.defaultIcon;

import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;

public interface DefaultIconSelectHandler {

    void selectDefaultCustomLinkImage(DefaultCustomLinkIcons defaultCustomLinkIcons);
}
