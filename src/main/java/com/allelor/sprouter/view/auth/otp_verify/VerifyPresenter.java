package com.allelor.sprouter.view.auth.otp_verify;

import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.auth.login.LoginFragment;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Checks the code the user typed for a number whose code was sent through the verification
 * service (numbers outside India; Indian numbers are checked on the screen against the code it
 * made). VerifyFragment does not register this presenter on the event bus, so the answer comes back
 * through the client's callback on the main thread.
 */
@Singleton
class VerifyPresenter extends BasePresenter {

    private final IVerifyView view;
    private final OtpVerifyClient otpVerifyClient;

    @Inject
    VerifyPresenter(IVerifyView view, OtpVerifyClient otpVerifyClient) {
        this.view = view;
        this.otpVerifyClient = otpVerifyClient;
    }

    /**
     * sid: the verification service the number's code was sent through; phoneNumber: the number
     * as the phone screen formatted it; code: the four digits typed. The screen shows its
     * "Verifying..." progress right after this call; the answer hides it.
     */
    void verificationCheck(String sid, String phoneNumber, String code) {
        otpVerifyClient.checkVerification(sid, phoneNumber, code, new OtpVerifyClient.Listener() {
            @Override
            public void onResult(boolean approved) {
                view.hideProgress();
                view.checkVerify(approved);
            }

            @Override
            public void onFailure(String reason) {
                view.hideProgress();
                view.serviceFail();
            }
        });
    }

    void login() {
        startFragment(new LoginFragment());
    }
}
