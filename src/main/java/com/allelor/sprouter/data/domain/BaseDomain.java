/*
 * Turns Retrofit outcomes into DomainCallback calls for every domain class. handleResponse sorts
 * an HTTP reply by status code. handleException maps a transport error to a message.
 * checkErrorMessage replaces a null or "NETWORK_ERROR" message with a generic retry text. Each
 * outcome triggers at most one callback method. A 401 on a request that carried an Authorization
 * header triggers none and posts LogoutEvent instead.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.module_commons.models.LogoutEvent;
import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.module_commons.utils.api.ApiErrorUtil;
import com.allelor.module_commons.utils.api.NoConnectivityException;
import com.allelor.module_commons.utils.validation.ValidationError;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Common domain logic
 */

public abstract class BaseDomain {

    @SuppressWarnings("unchecked")
    protected final void handleResponse(DomainCallback callback, Response response) {
        // Any 2xx status counts as success; the body may be null, as it always is for the Void
        // call in ContactDomain.
        if (response.isSuccessful()) {
            callback.success(response.body());
        } else if (response.code() == 401 && response.raw().request().header("Authorization") != null) {
            // The server refused the session's token (it expired or was ended elsewhere): the session
            // ends as a log out does (BaseActivity.onLogout), and the screen that asked goes with it.
            EventBus.getDefault().post(new LogoutEvent());
        } else if (response.code() == 422) {
            // The error body is parsed only for 422, so validationError is never called for any
            // other status.
            final ValidationError validationError = ApiErrorUtil.getValidationError(response.errorBody());
            if(validationError != null){
                callback.validationError(validationError);
            } else {
                callback.failure(checkErrorMessage(null));
            }
        } else {
            // A 401 on a request sent without an Authorization header lands here as an ordinary
            // failure; an unparsable error yields null, which becomes the generic text.
            callback.failure(checkErrorMessage(ApiErrorUtil.parseError(response)));
        }
    }

    @SuppressWarnings("unchecked")
    protected final void handleException(DomainCallback callback, Throwable t){
        Timber.e(t);
        if(t instanceof NoConnectivityException){
            // The fixed text "Offline" bypasses checkErrorMessage, so it is never replaced by the
            // generic message.
            callback.failure("Offline");
        } else {
            callback.failure(checkErrorMessage(ApiErrorUtil.parseException(t)));
        }
    }

    private String checkErrorMessage(String message){
        // Example: "NETWORK_ERROR" or null gives the generic text, while "Email taken" is returned
        // unchanged.
        if("NETWORK_ERROR".equals(message) || message == null){
            return "Something went wrong, please try again later.";
        } else {
            return message;
        }
    }
}
