// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot, which no registry here serves:
// a document snapshot that came from a query result.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        super(id, data);
    }
}
