// Stand-in for com.google.firebase.firestore.QuerySnapshot (Firebase Firestore): the documents a query gave.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.ViewSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<DocumentSnapshot> {
    private final Query originalQuery;
    private final ViewSnapshot snapshot;
    private final FirebaseFirestore firestore;
    private final List<DocumentSnapshot> documents = new ArrayList<>();

    public QuerySnapshot(Query originalQuery, ViewSnapshot snapshot, FirebaseFirestore firestore) {
        this.originalQuery = originalQuery;
        this.snapshot = snapshot;
        this.firestore = firestore;
        for (int i = 0; i < snapshot.getKeys().size(); i++) {
            documents.add(new DocumentSnapshot(firestore, snapshot.getKeys().get(i), snapshot.getDocuments().get(i)));
        }
    }

    public Query getQuery() {
        return originalQuery;
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> result = new ArrayList<>();
        for (DocumentSnapshot d : documents) result.add(d.toObject(clazz));
        return result;
    }

    @Override
    public Iterator<DocumentSnapshot> iterator() {
        return getDocuments().iterator();
    }
}
