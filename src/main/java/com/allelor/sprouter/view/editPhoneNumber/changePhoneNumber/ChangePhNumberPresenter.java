package com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber;

import com.allelor.module_commons.utils.validation.ValidationUtils;
import com.allelor.sprouter.data.model.Phone;
import com.allelor.sprouter.data.model.event.PhoneVerifyEvent;
import com.allelor.sprouter.data.model.response.PhoneVerifyResponse;
import com.allelor.sprouter.data.service.AuthService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.auth.otp_verify.OtpVerifyClient;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Checks with the backend that the new phone number is free (api/v2/mobileverify) and, for numbers
 * outside India, has the verification service that the answer names (its sid) send the code.
 */
@Singleton
public class ChangePhNumberPresenter extends BasePresenter {

    private final IChangePhNumberView view;
    private final AuthService authService;
    private final OtpVerifyClient otpVerifyClient;

    @Inject
    ChangePhNumberPresenter(IChangePhNumberView view, AuthService authService, OtpVerifyClient otpVerifyClient) {
        this.view = view;
        this.authService = authService;
        this.otpVerifyClient = otpVerifyClient;
    }

    /**
     * countryCode without "+" (e.g. "1") and the national number's digits.
     */
    void sendPhoneNumber(String countryCode, String phoneNumber) {
        view.showProgress("Checking number...");
        authService.sendPhoneNumber(new Phone.Builder()
                .setCountry(countryCode)
                .setMobile(phoneNumber)
                .build());
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onPhoneVerifyEvent(PhoneVerifyEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess() && event.getResponse() != null) {
            PhoneVerifyResponse response = event.getResponse();
            // available is false when another account has the number; the view says so itself.
            view.success(response.message, response.flag, response.sid);
        } else if (event.getValidationError() != null) {
            view.setError(ValidationUtils.compileApiValidationErrors(event.getValidationError()));
        } else if (!event.isSuccess()) {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    /**
     * Has the verification service sid send a code to the number (formatted as the picker shows
     * it, e.g. "+1 201-555-0123"), then tells the view whether it was sent.
     */
    void startVerification(String phoneNumber, final String sid) {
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
}
