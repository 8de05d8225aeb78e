// Stand-in for com.google.firebase.firestore.FieldValue, which no registry here serves:
// serverTimestamp() marks a field that the in-memory FirebaseFirestore sets to the time of the write.
package com.google.firebase.firestore;

public final class FieldValue {
    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue();
    }
}
