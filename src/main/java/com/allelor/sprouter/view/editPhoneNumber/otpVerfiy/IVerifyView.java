package com.allelor.sprouter.view.editPhoneNumber.otpVerfiy;

import com.allelor.sprouter.view.IBaseView;

/**
 * View contract of the code screen of "change phone number".
 */
interface IVerifyView extends IBaseView {

    /**
     * The verification service checked the code: status is true when it was right.
     */
    void checkVerify(Boolean status);

    /**
     * A new code was (or could not be) sent through the service that sid names.
     */
    void otpSuccess(Boolean status, String sid);

    /**
     * The verification service could not be reached or refused the request.
     */
    void serviceFail();

    /**
     * The new number is saved on the account.
     */
    void phoneSaved();

    /**
     * An error to show in a dialog.
     */
    void setDialogError(String message);
}
