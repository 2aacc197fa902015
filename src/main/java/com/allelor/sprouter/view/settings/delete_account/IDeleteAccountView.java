/*
 * Callbacks the presenter uses to report errors and clear notifications.
 */
package com.allelor.sprouter.view.settings.delete_account;

import com.allelor.sprouter.view.IBaseView;

public interface IDeleteAccountView extends IBaseView {
    void success(String msg);
    void clearNotification();
}
