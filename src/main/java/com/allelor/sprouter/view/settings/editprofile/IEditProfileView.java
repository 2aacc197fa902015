package com.allelor.sprouter.view.settings.editprofile;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;

/**
 * Contract the edit-profile presenter drives: binding the user, progress, success and dialog
 * errors, image-button state, and analytics.
 */
interface IEditProfileView extends IBaseView {

    /**
     * initial is true only from start(); refreshes after events pass false.
     */
    void bindUser(User user, Boolean initial);

    void setAvatar(String avatar);

    void setEmailStatus(boolean verified);

    void setPhoneStatus(boolean verified);

    void hideDialog();
    void success(String message);

    void setDialogError(String errorMsg);

    void toggleImageButtons(boolean isImage);
    void sendAnalytics(String param, String action);
}
