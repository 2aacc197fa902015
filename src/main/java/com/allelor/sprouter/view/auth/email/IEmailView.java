package com.allelor.sprouter.view.auth.email;

import com.allelor.sprouter.view.IBaseView;

/**
 * The e-mail step of a sign-up as EmailPresenter drives it.
 */
interface IEmailView extends IBaseView {

    void emailError(String error);

    /**
     * The backend mailed the code (show true) or refused the address (show false, msg says why).
     */
    void successOtpSent(String msg, boolean show, String email, String otp);
}
