// Stand-in for com.google.firebase.firestore.DocumentReference, which no registry here serves: one
// document of the in-memory FirebaseFirestore, its sub-collections and set() with SetOptions.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, this.collectionPath + "/" + id + "/" + collectionPath);
    }

    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        // Writes at once, returning a finished task; Firestore's task finishes once the backend
        // confirms the write.
        firestore.write(collectionPath, id, data, options.merge);
        return Tasks.forResult(null);
    }
}
