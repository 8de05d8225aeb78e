// Stand-in for com.google.firebase.firestore.ListenerRegistration, which no registry here serves:
// remove() stops a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
