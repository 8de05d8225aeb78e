// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException, which no registry here
// serves: the error type that snapshot listeners receive (the in-memory stand-in raises none).
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
