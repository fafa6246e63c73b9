// Stand-in for com.google.firebase.firestore.core.ViewSnapshot (Firebase Firestore): the documents a query gives
// at one moment, in order.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.DocumentKey;

import java.util.List;
import java.util.Map;

public final class ViewSnapshot {
    private final Query query;
    private final List<DocumentKey> keys;
    private final List<Map<String, Object>> documents;

    public ViewSnapshot(Query query, List<DocumentKey> keys, List<Map<String, Object>> documents) {
        this.query = query;
        this.keys = keys;
        this.documents = documents;
    }

    public Query getQuery() {
        return query;
    }

    public List<DocumentKey> getKeys() {
        return keys;
    }

    public List<Map<String, Object>> getDocuments() {
        return documents;
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores the query and all metadata, which the library's ViewSnapshot also
        // compares; listeners here skip a callback when this finds no change.
        return o instanceof ViewSnapshot && keys.equals(((ViewSnapshot) o).keys)
                && documents.equals(((ViewSnapshot) o).documents);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }
}
