/*
 * Sends account requests through AppService and returns each outcome to a DomainCallback. The
 * requests cover registration, login, password reset, phone and email verification, an email
 * lookup, and social sign-up. Each method enqueues one Retrofit call and returns at once. A server
 * reply goes through BaseDomain.handleResponse and a transport error through handleException. As a
 * result, callers see success, a validation error or a failure message. A 401 on a request that
 * carried an Authorization header is the exception: it triggers no callback and posts a logout
 * event instead. The instance is a @Singleton, so its two injected fields are shared by every
 * caller.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.sprouter.data.AppService;
import com.allelor.sprouter.data.model.Auth;
import com.allelor.sprouter.data.model.EmailModel;
import com.allelor.sprouter.data.model.EmailVerify;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.Phone;
import com.allelor.sprouter.data.model.Register;
import com.allelor.sprouter.data.model.SocialMediaRegisterRequest;
import com.allelor.sprouter.data.model.User;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Auth domain
 */
@Singleton
public class AuthDomain extends BaseDomain {
    private final AppService appService;
    private final StringPreference clientKey;

    @Inject
    public AuthDomain(AppService appService, @ClientKey StringPreference clientKey) {
        this.appService = appService;
        this.clientKey = clientKey;
    }

    /**
     * Declared final, like the four methods after it, so a subclass cannot change how registration
     * results are routed; the created user arrives wrapped in ItemWrapper.
     */
    public final void postRegister(Register register, final DomainCallback<ItemWrapper<User>> callback) {
        appService.postRegister(register).enqueue(new Callback<ItemWrapper<User>>() {
            @Override
            public void onResponse(Call<ItemWrapper<User>> call, Response<ItemWrapper<User>> response){
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<User>> call, Throwable t) {
                // Unlike the analytics and contact calls, nothing is logged before
                // handleException; the only log line is the one inside it.
                handleException(callback, t);
            }
        });
    }

    /**
     * The AuthResponse is passed to callback.success as received; this class does not store
     * anything from it.
     */
    public final void postLogin(Auth auth, final DomainCallback<AuthResponse> callback) {
        appService.postLogin(auth).enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response){
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Only the raw email string is sent, and any check of the address is left to the server. A 422
     * reply with parsable validation errors reaches callback.validationError; a 422 without them
     * reaches callback.failure with the generic text.
     */
    public final void forgotPassword(String email, final DomainCallback<ForgotPasswordResponse> callback) {
        appService.forgotPassword(email).enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response){
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * The Phone model is sent as given, and the server's PhoneVerifyResponse is returned through
     * the usual routing.
     */
    public final void sendphoneNumber(Phone phone, final DomainCallback<PhoneVerifyResponse> callback) {
        appService.sendPhoneNumber(phone).enqueue(new Callback<PhoneVerifyResponse>() {
            @Override
            public void onResponse(Call<PhoneVerifyResponse> call, Response<PhoneVerifyResponse> response){
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<PhoneVerifyResponse> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * The parameter named phone holds an EmailVerify model, which is sent to the service's
     * emailVerifyOtp call.
     */
    public final void emailVerify(EmailVerify phone, final DomainCallback<EmailVerifyResponse> callback) {
        appService.emailVerifyOtp(phone).enqueue(new Callback<EmailVerifyResponse>() {
            @Override
            public void onResponse(Call<EmailVerifyResponse> call, Response<EmailVerifyResponse> response){
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<EmailVerifyResponse> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Any CheckEmailResponse returned with a 2xx status reaches success, so the caller must read
     * it to learn the answer; only non-2xx statuses reach failure or validationError.
     */
    public void checkEmailExists(EmailModel model, DomainCallback<CheckEmailResponse> domainCallback) {
        appService.checkEmailExists(model).enqueue(new Callback<CheckEmailResponse>() {
            @Override
            public void onResponse(Call<CheckEmailResponse> call, Response<CheckEmailResponse> response) {
                handleResponse(domainCallback,response);
            }

            @Override
            public void onFailure(Call<CheckEmailResponse> call, Throwable t) {
                handleException(domainCallback,t);
            }
        });
    }

    /**
     * Relays the request to the service unchanged and routes the SocialMediaSignUpResponse through
     * the shared handlers.
     */
    public void callSocialMediaRegistrationApi(SocialMediaRegisterRequest request,
                                               DomainCallback<SocialMediaSignUpResponse> domainCallback) {

        appService.callSocialMediaRegistrationApi(request).enqueue(new Callback<SocialMediaSignUpResponse>() {
            @Override
            public void onResponse(Call<SocialMediaSignUpResponse> call, Response<SocialMediaSignUpResponse> response) {
                handleResponse(domainCallback,response);
            }

            @Override
            public void onFailure(Call<SocialMediaSignUpResponse> call, Throwable t) {
                handleException(domainCallback,t);
            }
        });
    }

    /**
     * The Register data and the FbPageModel list travel in one service call; an empty list is
     * passed through as is.
     */
    public void socialMediaSignUp(Register request, List<FbPageModel> fbResponseModel,
                                  DomainCallback<ItemWrapper<User>> domainCallback) {
        appService.socialMediaSignUp(request, fbResponseModel).enqueue(new Callback<ItemWrapper<User>>() {
            @Override
            public void onResponse(Call<ItemWrapper<User>> call, Response<ItemWrapper<User>> response) {
                handleResponse(domainCallback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<User>> call, Throwable t) {
                handleException(domainCallback, t);
            }
        });
    }
}
