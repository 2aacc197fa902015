/*
 * Lists the calls the presenter makes on the customize screen on top of IBaseView's progress
 * hooks; the fragment implements it and the module binds it.
 */
package com.allelor.sprouter.view.profile.customize;

import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

public interface ICustomizeNetworksView extends IBaseView {
    void setNetworks(final List<Network> placeholderNetwork);
    void linkNetwork(final String network);
    void setDeletable(final String network);
    void setLocked(final String networkSlug, final boolean locked);
    void success(String network);
}
