/*
 * Sets out what the default-icon screen must do for its presenter: show and hide a loader, show a
 * list of icons, react to an icon tap, and accept a path together with its icon.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon;

import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

/**
 * The Interface for the View that lists the default icons
 */
public interface IFileDefaultIconView extends IBaseView {
    void showLoader();

    void hideLoader();
    void updateIconList(List<DefaultCustomLinkIcons> iconList);
    void ClickedDefaultIcon(DefaultCustomLinkIcons model);
    void setPath(String path,DefaultCustomLinkIcons model);
}
