package com.allelor.sprouter.view.auth.register;

import com.allelor.sprouter.view.IBaseView;

/**
 * The individual sign-up form as RegistrationPresenter drives it (the same calls as
 * IBusinessView).
 */
public interface IRegistrationView extends IBaseView {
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
