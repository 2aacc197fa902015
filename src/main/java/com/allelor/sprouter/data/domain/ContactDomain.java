/*
 * Sends a contact-us message through AppService and reports the outcome to a DomainCallback, using
 * BaseDomain's shared response and error handling.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.sprouter.data.AppService;
import com.allelor.sprouter.data.model.Contact;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Contact us domain
 */

public class ContactDomain extends BaseDomain {
    private final AppService appService;

    @Inject
    public ContactDomain(AppService appService) {
        this.appService = appService;
    }

    /**
     * The reply has no body, so on a 2xx status callback.success receives null; only the status
     * tells success apart from failure.
     */
    public void sendContact(Contact contact, final DomainCallback<Void> callback){
        appService.sendContact(contact).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }
}
