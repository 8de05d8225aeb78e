// Stand-in for com.google.firebase.auth.FirebaseAuth, which no registry here serves. A sign-in
// service, so a plain stand-in: signInWithCustomToken accepts only a token issued by the stand-in
// of the app maker's backend (prefix "standin-chat-") and refuses any other; the signed-in user
// lives for the life of the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    static final String TOKEN_PREFIX = "standin-chat-";

    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || !token.startsWith(TOKEN_PREFIX) || token.length() == TOKEN_PREFIX.length()) {
            return Tasks.forException(new FirebaseException("The custom token format is incorrect."));
        }
        FirebaseUser user = new FirebaseUser(token.substring(TOKEN_PREFIX.length()));
        currentUser = user;
        // The task is already complete when returned, unlike Firebase's network sign-in.
        return Tasks.forResult(new AuthResult() {
        });
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
