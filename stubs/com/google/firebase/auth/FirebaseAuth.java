// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served here): signs in with a
// local account whose uid is the part of the email before '@' (the app's own user id). The password is
// not checked (the app's passwords are redacted placeholders), and creating an account that already
// exists signs in to it. Accounts live for the process only.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return signIn(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn(email, password);
    }

    private synchronized Task<AuthResult> signIn(String email, String password) {
        if (email == null || email.trim().isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        if (password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        String trimmed = email.trim();
        int at = trimmed.indexOf('@');
        if (at <= 0 || at == trimmed.length() - 1) {
            return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
        }
        String uid = trimmed.substring(0, at);
        FirebaseUser user = accounts.get(uid);
        if (user == null) {
            user = new FirebaseUser(uid, trimmed);
            accounts.put(uid, user);
        }
        currentUser = user;
        final FirebaseUser signedIn = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return signedIn;
            }
        });
    }
}
