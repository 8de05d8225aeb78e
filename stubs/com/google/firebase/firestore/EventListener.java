// Stand-in for com.google.firebase.firestore.EventListener, which no registry here serves: the
// callback of a snapshot listener.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
