package com.allelor.sprouter.view.auth.login;

import com.allelor.sprouter.data.model.event.SocialMediaSignUpEvent;
import com.allelor.sprouter.data.model.response.CheckEmailResponse;
import com.allelor.sprouter.view.IBaseView;

/**
 * The sign-in screen as LoginPresenter drives it.
 */
interface ILoginView extends IBaseView {

    void usernameError(String errorMsg);

    void passwordError(String errorMsg);

    void setRememberMe(boolean rememberMe);

    /**
     * The user is signed in with the backend; the chat account comes next.
     */
    void moveOn();

    void forgotPasswordSuccess(String message);

    /**
     * Everything is set up: leave the sign-in screen.
     */
    void moveToNextActivity();

    /**
     * Answer of the e-mail check of a Google or Facebook sign-in.
     */
    void checkedEmailExists(CheckEmailResponse checkEmailResponse);

    /**
     * The social sign-up was refused (for instance the username is taken).
     */
    void checkedUsernameExists(SocialMediaSignUpEvent event);

    void isCallbackUpdate();

    void closeBottomSheet();
}
