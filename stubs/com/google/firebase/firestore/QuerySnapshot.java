// Stand-in for com.google.firebase.firestore.QuerySnapshot, which no registry here serves: the
// documents of one query result and the changes since the listener's previous result.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;
    private final List<DocumentChange> documentChanges;

    QuerySnapshot(List<DocumentSnapshot> documents, List<DocumentChange> documentChanges) {
        this.documents = documents;
        this.documentChanges = documentChanges;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public List<DocumentChange> getDocumentChanges() {
        return documentChanges;
    }
}
