// Stand-in for com.google.firebase.firestore.Query, which no registry here serves: equality
// filters, ordering and limits over the in-memory collection of FirebaseFirestore, a one-time
// get() and live snapshot listeners that report what changed since their previous snapshot.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> equalities;
    private final String orderField;
    private final Direction direction;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> equalities,
          String orderField, Direction direction, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.equalities = equalities;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> next = new ArrayList<>(equalities);
        next.add(new Object[]{field, value});
        return new Query(firestore, collectionPath, next, orderField, direction, limit);
    }

    public Query orderBy(String field, Direction direction) {
        // A later orderBy replaces the earlier one here; Firestore adds it as a further sort key.
        return new Query(firestore, collectionPath, equalities, field, direction, limit);
    }

    public Query limit(long limit) {
        return new Query(firestore, collectionPath, equalities, orderField, direction, limit);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = run();
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot document : documents) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
        }
        // The task is already complete; Firestore's get() completes later.
        return Tasks.forResult(new QuerySnapshot(new ArrayList<>(documents), changes));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Listener registered = new Listener(listener);
        firestore.addListener(registered);
        FirebaseFirestore.postToMain(registered::refresh);
        return () -> {
            registered.removed = true;
            firestore.removeListener(registered);
        };
    }

    /** The matching documents, filtered, ordered and limited. */
    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : firestore.documents(collectionPath).entrySet()) {
            boolean matches = true;
            for (Object[] equality : equalities) {
                // Objects.equals makes Integer 1 miss a stored Long 1 or Double 1.0, which
                // Firestore counts as equal.
                if (!doc.getValue().containsKey((String) equality[0])
                        || !Objects.equals(doc.getValue().get((String) equality[0]), equality[1])) {
                    matches = false;
                }
            }
            // As in Firestore, ordering by a field leaves out the documents without it.
            if (orderField != null && doc.getValue().get(orderField) == null) {
                matches = false;
            }
            if (matches) {
                result.add(new QueryDocumentSnapshot(doc.getKey(), doc.getValue()));
            }
        }
        if (orderField != null) {
            // Ties keep insertion order; Firestore breaks them by document id.
            result.sort((a, b) -> {
                @SuppressWarnings("unchecked")
                int order = ((Comparable<Object>) a.get(orderField)).compareTo(b.get(orderField));
                return direction == Direction.DESCENDING ? -order : order;
            });
        }
        // Zero or less means no limit here; Firestore's limit() throws IllegalArgumentException
        // for it.
        if (limit > 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }

    /** One live listener; it remembers its last result to tell what was added, modified or removed. */
    class Listener {
        private final EventListener<QuerySnapshot> listener;
        private LinkedHashMap<String, Map<String, Object>> last;
        boolean removed;

        Listener(EventListener<QuerySnapshot> listener) {
            this.listener = listener;
        }

        void refresh() {
            if (removed) {
                return;
            }
            List<QueryDocumentSnapshot> documents = run();
            LinkedHashMap<String, Map<String, Object>> now = new LinkedHashMap<>();
            List<DocumentChange> changes = new ArrayList<>();
            for (QueryDocumentSnapshot document : documents) {
                now.put(document.getId(), document.getData());
                if (last == null || !last.containsKey(document.getId())) {
                    changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
                } else if (!last.get(document.getId()).equals(document.getData())) {
                    changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
                }
            }
            if (last != null) {
                for (Map.Entry<String, Map<String, Object>> old : last.entrySet()) {
                    if (!now.containsKey(old.getKey())) {
                        changes.add(new DocumentChange(DocumentChange.Type.REMOVED,
                                new QueryDocumentSnapshot(old.getKey(), old.getValue())));
                    }
                }
            }
            boolean first = last == null;
            last = now;
            if (first || !changes.isEmpty()) {
                listener.onEvent(new QuerySnapshot(new ArrayList<>(documents), changes), null);
            }
        }
    }
}
