package com.allelor.sprouter.view.profile.networks.fileUploadConnect;

import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.view.IBaseView;

import java.util.List;

/**
 * View contract for FileConnectPresenter. isDeletePlaceHolder marks a message that follows an icon
 * removal (the screen stays open) rather than a save (the screen closes).
 */
public interface IFileConnectView extends IBaseView {

    void success(String message, boolean isDeletePlaceHolder);
    void clearAllFields();
    void sendAnalytics(String screen, String event);
    void setFileData(List<Network> networkList);

}
