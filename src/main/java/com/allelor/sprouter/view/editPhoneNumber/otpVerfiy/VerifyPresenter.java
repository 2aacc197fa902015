package com.allelor.sprouter.view.editPhoneNumber.otpVerfiy;

import com.allelor.module_commons.utils.validation.ValidationUtils;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.EditProfileEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.auth.otp_verify.OtpVerifyClient;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Checks the typed code with the verification service (numbers outside India) and saves the
 * verified number on the account (PATCH api/v2/users/me, which also refreshes the Room user).
 */
@Singleton
public class VerifyPresenter extends BasePresenter {

    private final IVerifyView view;
    private final UserService service;
    private final OtpVerifyClient otpVerifyClient;

    @Inject
    VerifyPresenter(IVerifyView view, UserService service, OtpVerifyClient otpVerifyClient) {
        this.view = view;
        this.service = service;
        this.otpVerifyClient = otpVerifyClient;
    }

    /**
     * Ends in view.checkVerify(true/false), or view.serviceFail() when the service can't answer.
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

    /**
     * Has the service send a new code; ends in view.otpSuccess.
     */
    void resendCode(final String sid, String phoneNumber) {
        otpVerifyClient.startVerification(sid, phoneNumber, new OtpVerifyClient.Listener() {
            @Override
            public void onResult(boolean sent) {
                view.otpSuccess(sent, sid);
            }

            @Override
            public void onFailure(String reason) {
                view.otpSuccess(false, sid);
            }
        });
    }

    /**
     * Saves the number, as the country code picker formats it (e.g. "+1 201-555-0123"), as the
     * account's verified phone.
     */
    void savePhone(String phoneNumber) {
        User user = new User();
        user.setPhone(phoneNumber);
        user.setPhone_verified("1");
        // A partial update still carries the account type, or the server would read 0 from it.
        User roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        if (roomUser != null) {
            user.setAccount_type(roomUser.getAccount_type());
        }
        view.showProgress("Updating phone number");
        service.updateUser(user);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onEditProfileEvent(EditProfileEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.phoneSaved();
        } else if (event.getValidationError() != null) {
            view.setDialogError(ValidationUtils.compileApiValidationErrors(event.getValidationError()));
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }
}
