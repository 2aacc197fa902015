package com.allelor.sprouter.view.settings.contact;

import com.allelor.sprouter.data.model.Contact;
import com.allelor.sprouter.data.model.event.SendContactEvent;
import com.allelor.sprouter.data.service.ContactService;
import com.allelor.sprouter.view.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sends the contact-us form. The result comes back as a SendContactEvent.
 */
public class ContactPresenter extends BasePresenter {

    private final IContactView view;
    private final ContactService service;

    @Inject
    ContactPresenter(IContactView view, ContactService service) {
        this.view = view;
        this.service = service;
    }

    /**
     * The values are sent as given; the fragment checks that neither is empty. Progress stays
     * visible until the SendContactEvent arrives.
     */
    void sendContact(String subject, String message) {
        view.showProgress("Sending message..");
        service.sendContact(new Contact(subject, message));
    }

    /**
     * Sticky delivery hands over a result posted while unregistered. Removing it stops a repeat
     * delivery on the next registration.
     */
    @Subscribe(sticky = true)
    public void onSendContactEvent(SendContactEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        // A failure keeps the form filled in so the user can try again.
        if (!isError(event, view, false)) {
            view.clearForm();
            view.success("Thank you for contacting us. We will get back to you soon.");
            popBackStack();
        }
    }
}
