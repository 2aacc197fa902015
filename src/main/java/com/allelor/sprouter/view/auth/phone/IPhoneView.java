package com.allelor.sprouter.view.auth.phone;

import com.allelor.sprouter.view.IBaseView;

/**
 * The phone step of the sign-up as PhonePresenter drives it.
 */
interface IPhoneView extends IBaseView {

    void setError(String message);

    /**
     * Answer of the number check: available is false when an account already has the number;
     * sid names the verification service that sends the codes of numbers outside India.
     */
    void success(String message, boolean available, String sid);

    /**
     * A code was sent (or not) through the verification service sid.
     */
    void otpSuccess(Boolean success, String sid);

    void serviceFail();

    void setDialogError(String message);
}
