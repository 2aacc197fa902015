/*
 * sendPhoneNumber shows progress and sends the number through AuthService. The answer arrives as a
 * sticky PhoneVerifyEvent on EventBus, and onPhoneVerify hands the view the availability flag and
 * sid. The fragment may then call startVerification, whose answer comes through OtpVerifyClient's
 * callback on the main thread rather than through the bus. login replaces the screen with the
 * sign-in.
 */
package com.allelor.sprouter.view.auth.phone;

import com.allelor.module_commons.utils.validation.ValidationUtils;
import com.allelor.sprouter.data.model.Phone;
import com.allelor.sprouter.data.model.event.PhoneVerifyEvent;
import com.allelor.sprouter.data.model.response.PhoneVerifyResponse;
import com.allelor.sprouter.data.service.AuthService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.auth.login.LoginFragment;
import com.allelor.sprouter.view.auth.otp_verify.OtpVerifyClient;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Checks with the backend that the number is free (api/v2/mobileverify) and, for numbers outside
 * India, has the verification service send the code.
 */
@Singleton
public class PhonePresenter extends BasePresenter {

    private final IPhoneView view;
    private final AuthService authService;
    private final OtpVerifyClient otpVerifyClient;

    @Inject
    PhonePresenter(IPhoneView view, AuthService authService, OtpVerifyClient otpVerifyClient) {
        this.view = view;
        this.authService = authService;
        this.otpVerifyClient = otpVerifyClient;
    }

    /**
     * countryCode without "+", mobile as digits only.
     */
    void sendPhoneNumber(String countryCode, String mobile) {
        view.showProgress("Please wait...");
        authService.sendPhoneNumber(new Phone.Builder()
                .setCountry(countryCode)
                .setMobile(mobile)
                .build());
    }

    @Subscribe(sticky = true)
    public void onPhoneVerify(PhoneVerifyEvent event) {
        // The sticky event is removed before handling, so the same answer is not delivered again
        // when the presenter registers on the bus again.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        // The checks run in order: a response, then validation errors shown on the field, then a
        // network error; a successful event without a response matches none of them, so only the
        // progress is hidden.
        if (event.isSuccess() && event.getResponse() != null) {
            PhoneVerifyResponse response = event.getResponse();
            view.success(response.message, response.flag, response.sid);
        } else if (event.getValidationError() != null) {
            view.setError(ValidationUtils.compileApiValidationErrors(event.getValidationError()));
        } else if (!event.isSuccess()) {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    /**
     * Has the service sid send a code to the number (formatted as the picker shows it).
     */
    void startVerification(String phoneNumber, String sid) {
        // The client takes sid first, the reverse of this method's order. Both callbacks hide
        // progress first, and a false result still goes to otpSuccess, which shows the
        // service-failure dialog.
        otpVerifyClient.startVerification(sid, phoneNumber, new OtpVerifyClient.Listener() {
            @Override
            public void onResult(boolean sent) {
                view.hideProgress();
                view.otpSuccess(sent, sid);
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
