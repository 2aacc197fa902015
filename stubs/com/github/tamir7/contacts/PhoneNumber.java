// Stand-in for com.github.tamir7.contacts.PhoneNumber (the tamir7 Contacts library, not served here): one phone number
// of a contact, as the contacts provider stores it.
package com.github.tamir7.contacts;

public final class PhoneNumber {

    private final String number;

    PhoneNumber(String number) {
        this.number = number;
    }

    /** The number as typed into the address book, formatting included. */
    public String getNumber() {
        return number;
    }
}
