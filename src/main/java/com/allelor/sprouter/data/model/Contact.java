package com.allelor.sprouter.data.model;

/**
 * Body of POST api/v2/contact-us: the subject and text of a "Contact us" message. The sender is
 * the signed-in user, whom the server knows from the access token.
 */
public class Contact {

    String subject;
    String message;

    public Contact(String subject, String message) {
        this.subject = subject;
        this.message = message;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
