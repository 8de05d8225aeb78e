// Stand-in for com.google.firebase.firestore.DocumentSnapshot, which no registry here serves: a
// copy of one document's fields as read from the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = new HashMap<>(data);
    }

    public String getId() {
        return id;
    }

    Map<String, Object> getData() {
        return data;
    }

    public boolean contains(String field) {
        return data.containsKey(field);
    }

    /**
     * Reads only a top-level key, while Firestore follows a dotted path like "a.b" into nested
     * maps.
     */
    public Object get(String field) {
        return data.get(field);
    }

    public String getString(String field) {
        return (String) data.get(field);
    }

    public Boolean getBoolean(String field) {
        return (Boolean) data.get(field);
    }

    public Timestamp getTimestamp(String field) {
        return (Timestamp) data.get(field);
    }
}
