// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database is not served here):
// one in-memory database per process (see LocalTree); nothing is sent to a server.
package com.google.firebase.database;

import java.util.ArrayList;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final LocalTree tree = new LocalTree();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(tree, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(tree, LocalTree.split(path));
    }
}
