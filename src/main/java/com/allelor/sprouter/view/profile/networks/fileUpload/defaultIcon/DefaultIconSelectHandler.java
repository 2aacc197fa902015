/*
 * Callback contract for receiving the default custom-link icon a user picks.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon;

import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;

public interface DefaultIconSelectHandler {
    void selectDefaultCustomLinkImage(DefaultCustomLinkIcons defaultCustomLinkIcons);
}
