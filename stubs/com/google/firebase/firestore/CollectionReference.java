// Stand-in for com.google.firebase.firestore.CollectionReference, which no registry here serves:
// a collection of the in-memory FirebaseFirestore; add() stores a document under a new id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Map;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, new ArrayList<>(), null, Query.Direction.ASCENDING, 0);
    }

    public DocumentReference document(String documentId) {
        return new DocumentReference(firestore, collectionPath, documentId);
    }

    public Task<DocumentReference> add(Map<String, Object> data) {
        DocumentReference reference = document(firestore.newId());
        firestore.write(collectionPath, reference.getId(), data, false);
        // Already complete when returned, unlike Firestore's add.
        return Tasks.forResult(reference);
    }
}
