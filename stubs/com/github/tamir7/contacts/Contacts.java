// Stand-in for com.github.tamir7.contacts.Contacts (the tamir7 Contacts library, not served here): the entry point
// that remembers the application context and hands out queries over the device's contacts.
package com.github.tamir7.contacts;

import android.content.Context;

public final class Contacts {

    private static Context context;

    private Contacts() {
    }

    /** Must run once (in the Application) before any query; keeps the application context. */
    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** A new query over the contacts provider; throws when initialize has not run, as the library does. */
    public static Query getQuery() {
        if (context == null) {
            throw new IllegalStateException("Contacts library not initialized");
        }
        return new Query(context);
    }
}
