/*
 * Turns AuthDomain results for registration, login, password reset, phone and email verification,
 * email-existence checks and social sign-up into EventBus events through BaseService.sendEvent.
 * Each method passes a DomainCallback with three outcomes. On failure it calls checkOffline, which
 * posts an OfflineEvent for the message "Offline", and in most methods any other failure posts an
 * error event. A validation error posts an event carrying it. Registration chains into postLogin
 * with the same credentials. Both paths that obtain a token store it in the access-token
 * preference before calling UserService.getMe(false).
 */
package com.allelor.sprouter.data.service;

import com.allelor.module_commons.annotations.auth.AccessToken;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.module_commons.utils.validation.ValidationError;
import com.allelor.module_commons.utils.validation.ValidationUtils;
import com.allelor.sprouter.data.domain.AuthDomain;
import com.allelor.sprouter.data.model.Auth;
import com.allelor.sprouter.data.model.EmailModel;
import com.allelor.sprouter.data.model.EmailVerify;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.Phone;
import com.allelor.sprouter.data.model.Register;
import com.allelor.sprouter.data.model.SocialMediaRegisterRequest;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.AuthEvent;
import com.allelor.sprouter.data.model.event.CheckEmailExistsEvent;
import com.allelor.sprouter.data.model.event.EmailVerifyEvent;
import com.allelor.sprouter.data.model.event.ForgotPasswordEvent;
import com.allelor.sprouter.data.model.event.PhoneVerifyEvent;
import com.allelor.sprouter.data.model.event.RegisterEvent;
import com.allelor.sprouter.data.model.event.SocialMediaSignUpEvent;
import com.allelor.sprouter.data.model.response.AuthResponse;
import com.allelor.sprouter.data.model.response.CheckEmailResponse;
import com.allelor.sprouter.data.model.response.EmailVerifyResponse;
import com.allelor.sprouter.data.model.response.ForgotPasswordResponse;
import com.allelor.sprouter.data.model.response.ItemWrapper;
import com.allelor.sprouter.data.model.response.PhoneVerifyResponse;
import com.allelor.sprouter.data.model.response.SocialMediaSignUpResponse;
import com.allelor.sprouter.modules.names.ClientKey;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthService extends BaseService {

    /**
     * Called after a token has been stored, to load the current user with getMe(false).
     */
    private final UserService userService;
    private final AuthDomain domain;
    private final StringPreference accessToken;
    private final StringPreference fcmToken;

    @Inject
    public AuthService(UserService userService, AuthDomain domain, @AccessToken StringPreference accessToken, @ClientKey StringPreference fcmToken) {
        this.userService = userService;
        this.domain = domain;

        this.accessToken = accessToken;
        this.fcmToken = fcmToken;
    }

    public final void postRegister(final Register register) {
        domain.postRegister(register, new DomainCallback<ItemWrapper<User>>() {
            @Override
            public void success(ItemWrapper<User> itemWrapper) {
                // Successful registration logs in right away. An Auth is built from the
                // registration's email and password and sent through postLogin, so the next
                // outcome comes from the login flow rather than a RegisterEvent.
                final Auth auth = new Auth.Builder().setEmail(register.getEmail()).setPassword(register.getPassword()).build();
                postLogin(auth);
            }

            @Override
            public void failure(String message) {
                // checkOffline returns true after posting an OfflineEvent for the exact message
                // "Offline"; only other messages become a RegisterEvent, so an offline error is
                // not reported twice.
                if (!checkOffline(message))
                    sendEvent(new RegisterEvent(message));
            }

            @Override
            public void validationError(ValidationError validationError) {
                sendEvent(new RegisterEvent(validationError));
            }
        });
    }

    public final void postLogin(Auth auth) {
        domain.postLogin(auth, new DomainCallback<AuthResponse>() {
            @Override
            public void success(AuthResponse authResponse) {
                // The token is saved to the preference before getMe(false) is called. No AuthEvent
                // is posted on success, so what subscribers see next depends on UserService.
                accessToken.set(authResponse.token);
                userService.getMe(false);

            }

            @Override
            public void failure(String message) {
                // An offline message yields only an OfflineEvent; any other message is wrapped in
                // an AuthEvent.
                if (!checkOffline(message))
                    sendEvent(new AuthEvent(message));
            }

            @Override
            public void validationError(ValidationError validationError) {
                sendEvent(new AuthEvent(validationError));
            }
        });
    }

    public final void forgotPassword(String email) {
        domain.forgotPassword(email, new DomainCallback<ForgotPasswordResponse>() {
            @Override
            public void success(ForgotPasswordResponse forgotPasswordResponse) {
                // Success and non-offline failure both build ForgotPasswordEvent from a plain
                // String: the server's message in one case and the error text in the other.
                sendEvent(new ForgotPasswordEvent(forgotPasswordResponse.message));
            }

            @Override
            public void failure(String message) {
                if (!checkOffline(message))
                    sendEvent(new ForgotPasswordEvent(message));
            }

            @Override
            public void validationError(ValidationError validationError) {
                sendEvent(new ForgotPasswordEvent(validationError));
            }
        });
    }

    public final void sendPhoneNumber(Phone phone) {
        domain.sendphoneNumber(phone, new DomainCallback<PhoneVerifyResponse>() {
            @Override
            public void success(PhoneVerifyResponse forgotPasswordResponse) {
                // The whole PhoneVerifyResponse goes into the event, whereas failure passes only
                // the message text.
                sendEvent(new PhoneVerifyEvent(forgotPasswordResponse));
            }

            @Override
            public void failure(String message) {
                if (!checkOffline(message))
                    sendEvent(new PhoneVerifyEvent(message));
            }

            @Override
            public void validationError(ValidationError validationError) {
                sendEvent(new PhoneVerifyEvent(validationError));
            }
        });
    }

    public final void emailVerify(EmailVerify emailVerify) {
        domain.emailVerify(emailVerify, new DomainCallback<EmailVerifyResponse>() {
            @Override
            public void success(EmailVerifyResponse emailVerifyResponse) {
                // The response's flag and message are passed separately into EmailVerifyEvent.
                sendEvent(new EmailVerifyEvent(emailVerifyResponse.flag,emailVerifyResponse.message));
            }

            @Override
            public void failure(String message) {
                // Only the offline case is reported here; any other failure message posts no
                // event.
                checkOffline(message);
            }

            @Override
            public void validationError(ValidationError validationError) {
                sendEvent(new EmailVerifyEvent(validationError));
            }
        });
    }

    /**
     * emailModel is final so both error paths can attach the checked email to their event.
     */
    public final void checkEmailExists(final EmailModel emailModel) {
        domain.checkEmailExists(emailModel, new DomainCallback<CheckEmailResponse>() {
            @Override
            public void success(CheckEmailResponse checkEmailResponse) {
                sendEvent(new CheckEmailExistsEvent(checkEmailResponse));
            }

            @Override
            public void failure(String message) {
                if (!checkOffline(message))
                    sendEvent(new CheckEmailExistsEvent(emailModel.getEmail(),message));
            }

            @Override
            public void validationError(ValidationError validationError) {
                // The ValidationError is passed through
                // ValidationUtils.compileApiValidationErrors, and the result is sent together with
                // the email, as in the failure path.
                sendEvent(new CheckEmailExistsEvent(emailModel.getEmail(), ValidationUtils.compileApiValidationErrors(validationError)));
            }
        });
    }

    public final void callSocialMediaRegistrationApi(SocialMediaRegisterRequest socialMediaRegisterRequest){
        domain.callSocialMediaRegistrationApi(socialMediaRegisterRequest, new DomainCallback<SocialMediaSignUpResponse>() {
            @Override
            public void success(SocialMediaSignUpResponse socialMediaSignUpResponse) {
                // With a non-null access token the flow matches postLogin's success: store the
                // token, then call getMe(false). A null token instead posts the whole response as
                // a SocialMediaSignUpEvent.
                if(socialMediaSignUpResponse.getAccess_token()!=null){
                    accessToken.set(socialMediaSignUpResponse.getAccess_token());
                    userService.getMe(false);
                }
                else{
                    sendEvent(new SocialMediaSignUpEvent(socialMediaSignUpResponse));
                }
            }

            @Override
            public void failure(String message) {
                // Errors from social registration are reported as AuthEvent, the same event type
                // as login errors.
                if (!checkOffline(message))
                    sendEvent(new AuthEvent(message));
            }

            @Override
            public void validationError(ValidationError validationError) {
                sendEvent(new AuthEvent(validationError));
            }
        });
    }

    public final void socialMediaSignUp(Register register, final List<FbPageModel> fbPageModelList){
        // The registration and fbPageModelList go to the domain together; fbPageModelList is final
        // only so it can be captured here.
        domain.socialMediaSignUp(register, fbPageModelList, new DomainCallback<ItemWrapper<User>>() {
            @Override
            public void success(ItemWrapper<User> userItemWrapper) {

            }

            @Override
            public void failure(String message) {
                // Non-offline failures and validation errors post RegisterEvent, as in
                // postRegister.
                if (!checkOffline(message))
                    sendEvent(new RegisterEvent(message));
            }

            @Override
            public void validationError(ValidationError validationError) {
                sendEvent(new RegisterEvent(validationError));
            }
        });
    }
}
