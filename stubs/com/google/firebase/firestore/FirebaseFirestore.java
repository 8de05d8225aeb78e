// Stand-in for com.google.firebase.firestore.FirebaseFirestore, which no registry here serves: a
// small working in-memory database (collections of documents, held for the life of the process)
// with the writes, queries and snapshot listeners that the chat screens use. Listener events reach
// the main thread, as with the real client.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Collection path ("conversations", "conversations/<id>/messages") to its documents by id. */
    private final Map<String, LinkedHashMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Query.Listener> listeners = new ArrayList<>();
    private final Random random = new Random();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized LinkedHashMap<String, Map<String, Object>> documents(String collectionPath) {
        return new LinkedHashMap<>(collections.computeIfAbsent(collectionPath, k -> new LinkedHashMap<>()));
    }

    String newId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(chars.charAt(random.nextInt(chars.length())));
        }
        return id.toString();
    }

    /** Writes one document: replaces it, or with merge keeps the fields not given. */
    void write(String collectionPath, String id, Map<String, Object> data, boolean merge) {
        synchronized (this) {
            Map<String, Map<String, Object>> docs = collections.computeIfAbsent(collectionPath, k -> new LinkedHashMap<>());
            // Merge goes only one level deep here: a nested map replaces the stored one whole,
            // where Firestore merges it field by field.
            Map<String, Object> doc = merge && docs.containsKey(id) ? new HashMap<>(docs.get(id)) : new HashMap<>();
            for (Map.Entry<String, Object> field : data.entrySet()) {
                doc.put(field.getKey(), resolve(field.getValue()));
            }
            docs.put(id, doc);
        }
        notifyListeners();
    }

    /** Server values are filled in at write time; dates are stored as Timestamps, as Firestore does. */
    private static Object resolve(Object value) {
        // Only top-level values are converted, and the timestamp comes from this device's clock;
        // Firestore also converts nested values and uses the server's time.
        if (value instanceof FieldValue) {
            return Timestamp.now();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        return value;
    }

    synchronized void addListener(Query.Listener listener) {
        listeners.add(listener);
    }

    synchronized void removeListener(Query.Listener listener) {
        listeners.remove(listener);
    }

    void notifyListeners() {
        List<Query.Listener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (Query.Listener listener : current) {
            postToMain(listener::refresh);
        }
    }

    static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
