package com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber;

import com.allelor.sprouter.view.IBaseView;

/**
 * View contract of the "change phone number" screen.
 */
public interface IChangePhNumberView extends IBaseView {

    /**
     * The number was refused by the server's validation; message says why.
     */
    void setError(String message);

    /**
     * The server checked the number: available is false when another account already has it. sid
     * names the verification service that sends and checks the code for numbers outside India.
     */
    void success(String message, boolean available, String sid);

    /**
     * The code was (or could not be) sent to the number, through the service that sid names.
     */
    void otpSuccess(Boolean success, String sid);

    /**
     * Sending the code failed; the user may try again.
     */
    void serviceFail();

    /**
     * An error to show in a dialog.
     */
    void setDialogError(String message);
}
