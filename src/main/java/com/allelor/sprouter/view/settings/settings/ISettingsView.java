/*
 * Declares the callbacks a settings presenter uses to update switch states, dialog errors, success
 * messages and the account-type bottom sheets.
 */
package com.allelor.sprouter.view.settings.settings;

import com.allelor.sprouter.view.IBaseView;

interface ISettingsView extends IBaseView {
    void setEmailStatus(final boolean emailOn);
    void setPhoneStatus(final boolean phoneOn);
    void setConnectionsStatus(final boolean birthdayConnectionsOn);
    void disablePhone();
    void setDialogError(final String error);
    void hideDialog();
    void success(final String message);
    void passwordError(String errorMsg,boolean isNew);
    void closeBottomSheet();
}
