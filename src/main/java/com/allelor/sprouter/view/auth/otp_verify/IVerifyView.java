package com.allelor.sprouter.view.auth.otp_verify;

import com.allelor.sprouter.view.IBaseView;

/**
 * The code-entry screen of the sign-up, as VerifyPresenter drives it.
 */
public interface IVerifyView extends IBaseView {

    void setError(String msg);

    /**
     * A problem the user can only leave for the sign-in screen (the dialog offers "Login").
     */
    void setDialogError(String msg);

    /**
     * Answer of the code check: true when the code was right.
     */
    void checkVerify(Boolean status);

    /**
     * The verification service could not be reached or gave no answer.
     */
    void serviceFail();

    /**
     * A new code was sent (or not) through the verification service sid.
     */
    void otpSuccess(Boolean status, String sid);
}
