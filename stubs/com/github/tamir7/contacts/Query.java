// Stand-in for com.github.tamir7.contacts.Query (the tamir7 Contacts library, not served here): reads the device's
// contacts through the platform's ContactsContract provider (READ_CONTACTS is needed), returning the fields that
// include() named.
package com.github.tamir7.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Query {

    private final Context context;
    private final Set<Contact.Field> include = EnumSet.noneOf(Contact.Field.class);

    Query(Context context) {
        this.context = context;
    }

    /** Adds fields to read; a query that includes none reads them all. */
    public Query include(Contact.Field... fields) {
        include.addAll(Arrays.asList(fields));
        return this;
    }

    /**
     * Runs the query: every contact that has at least one of the included fields, in the provider's order. Without a
     * contacts provider (or with no contacts) the list is empty.
     */
    public List<Contact> find() {
        Set<Contact.Field> fields = include.isEmpty() ? EnumSet.allOf(Contact.Field.class) : include;
        Map<Long, Contact> contacts = new LinkedHashMap<>();
        if (fields.contains(Contact.Field.PhoneNumber)) {
            ContentResolver resolver = context.getContentResolver();
            String[] projection = {ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER};
            Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, projection,
                    ContactsContract.Data.MIMETYPE + " = ?",
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE},
                    ContactsContract.Data.CONTACT_ID);
            if (cursor != null) {
                try {
                    int idColumn = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
                    int numberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    while (cursor.moveToNext()) {
                        String number = cursor.getString(numberColumn);
                        if (number == null || number.trim().isEmpty()) {
                            continue;
                        }
                        long id = cursor.getLong(idColumn);
                        Contact contact = contacts.get(id);
                        if (contact == null) {
                            contact = new Contact(id);
                            contacts.put(id, contact);
                        }
                        contact.addPhoneNumber(new PhoneNumber(number));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return new ArrayList<>(contacts.values());
    }
}
