/*
 * Callbacks the presenter uses to send per-field validation messages, the terms-checkbox prompt,
 * account-creation success and OTP-sent results back to the screen, on top of IBaseView.
 */
package com.allelor.sprouter.view.auth.business;

import com.allelor.sprouter.view.IBaseView;

public interface IBusinessView extends IBaseView {
    void firstNameError(String error);

    void lastNameError(String error);

    void emailError(String error);

    void passwordError(String error);

    void usernameError(String error);

    void phoneError(String error);

    void checkboxStatus(String error);

    void success(String msg, boolean show);

    void successOtpSent(String msg, boolean show, String email, String otp);

}
