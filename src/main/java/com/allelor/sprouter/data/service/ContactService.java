/*
 * Sends a contact through ContactDomain and reports the result as a SendContactEvent, built with
 * no arguments on success and with the error message on failure.
 */
package com.allelor.sprouter.data.service;

import com.allelor.module_commons.utils.SimpleDomainCallback;
import com.allelor.sprouter.data.domain.ContactDomain;
import com.allelor.sprouter.data.model.Contact;
import com.allelor.sprouter.data.model.event.SendContactEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContactService extends BaseService {

    private final ContactDomain domain;

    @Inject
    public ContactService(ContactDomain domain) {
        this.domain = domain;
    }

    public void sendContact(Contact contact) {
        // The callback is typed Void, so success carries no data and only the event type signals
        // it.
        domain.sendContact(contact, new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                sendEvent(new SendContactEvent());
            }

            @Override
            public void failure(String message) {
                // An "Offline" message yields an OfflineEvent instead of a SendContactEvent.
                if (!checkOffline(message))
                    sendEvent(new SendContactEvent(message));
            }
        });
    }

}
