/*
 * Validates the address locally, remembers it together with the code, and asks AuthService to
 * send; the reply arrives later as a sticky EmailVerifyEvent. onEmailVerify turns that event into
 * either an error on the field or a successOtpSent call that carries the remembered address and
 * code.
 */
package com.allelor.sprouter.view.auth.email;

import com.allelor.module_commons.utils.validation.ValidationError;
import com.allelor.module_commons.utils.validation.ValidationUtils;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.EmailVerify;
import com.allelor.sprouter.data.model.event.EmailVerifyEvent;
import com.allelor.sprouter.data.service.AuthService;
import com.allelor.sprouter.view.BasePresenter;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Has the backend mail a sign-up code to an address (api/v2/emailverify). The code is made by the
 * screen and checked on the code screen; the backend only sends it.
 */
@Singleton
public class EmailPresenter extends BasePresenter {

    private final IEmailView view;
    private final AuthService service;
    /**
     * Set only after an address passes validation, and read when the reply event arrives.
     */
    private String emailId;
    private String otp;

    @Inject
    EmailPresenter(IEmailView view, AuthService service) {
        this.view = view;
        this.service = service;
    }

    void sendEmail(String emailAddress, String otp) {
        // A non-null result is the message to show; null means the address passed.
        String emailStatus = ValidationUtils.validateEmail(SprouterApplication.get(), emailAddress);
        if (emailStatus != null) {
            view.emailError(emailStatus);
            return;
        }
        this.emailId = emailAddress;
        this.otp = otp;
        view.showProgress("Please wait...");
        service.emailVerify(new EmailVerify(otp, emailAddress));
    }

    @Subscribe(sticky = true)
    public void onEmailVerify(EmailVerifyEvent event) {
        // Removing the sticky event stops EventBus from handing the same reply again to a later
        // registration of a subscriber.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        ValidationError validationError = event.getValidationError();
        if (validationError != null) {
            // A field message for the address wins; otherwise all validation errors are compiled
            // into one text. For example, an email list holding one message shows just that
            // message.
            List<String> emailErrors = validationError.getValidations() == null ? null
                    : validationError.getValidations().getEmail();
            view.emailError(emailErrors != null && !emailErrors.isEmpty() ? emailErrors.get(0)
                    : ValidationUtils.compileApiValidationErrors(validationError));
        } else {
            view.successOtpSent(event.getErrorMsg(), event.isSuccess(), emailId, otp);
        }
    }
}
