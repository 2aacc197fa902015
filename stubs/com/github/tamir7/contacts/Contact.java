// Stand-in for com.github.tamir7.contacts.Contact (the tamir7 Contacts library, not served here): one contact of the
// device with the phone numbers its query included.
package com.github.tamir7.contacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Contact {

    /** The data a query can ask for. */
    public enum Field {
        PhoneNumber
    }

    private final long id;
    private final List<PhoneNumber> phoneNumbers = new ArrayList<>();

    Contact(long id) {
        this.id = id;
    }

    void addPhoneNumber(PhoneNumber phoneNumber) {
        phoneNumbers.add(phoneNumber);
    }

    long getId() {
        return id;
    }

    /** The contact's numbers in the provider's order; empty when the query did not include PhoneNumber. */
    public List<PhoneNumber> getPhoneNumbers() {
        return Collections.unmodifiableList(phoneNumbers);
    }
}
