// Stand-in for com.google.firebase.database.DatabaseError (firebase-database is not served here).
// The in-memory database has no rules or network, so it never cancels a listener with one.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
