/*
 * Callbacks the presenter uses to drive the icon screen: loader visibility, the icon list, and
 * returning a chosen icon.
 */
package com.allelor.sprouter.view.profile.networks.defaultIcon;

import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

public interface IDefaultIconView extends IBaseView {
    void showLoader();
    void hideLoader();
    void updateIconList(List<DefaultCustomLinkIcons> defaultCustomLinkIconsList);

    /**
     * path becomes the icon's url and marks it as a custom icon.
     */
    void setPath(String path,DefaultCustomLinkIcons defaultCustomLinkIconsList);

    void ClickedDefaultIcon(DefaultCustomLinkIcons defaultCustomLinkIconsList);


}
